/*
 * Tests the orders screen and the order search screen against the stub server. The orders screen
 * is reached from the category page, and each tab's list is read through shownPage, which waits
 * for that page's load to end. A found order is kept in the On this device tab, newest first. The
 * last test stops the stub so a search shows the error layout, then restarts it and checks that
 * Reload repeats the search.
 */
package com.mimedex.shoppingguide.page.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.stub.StubServer;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MyOrderActivityTest extends AppTestBase {

    /**
     * Four tabs show that the screen has loaded, so every test starts from a filled tab bar.
     */
    private MyOrderActivity open() {
        IndexActivity launcher = launch();
        tapCategoryItem(launcher, "Deals", "My orders");
        MyOrderActivity orders = follow(launcher, MyOrderActivity.class);
        View tabs = orders.findViewById(R.id.custom_smart_text_tab);
        waitFor("the tabs", () -> texts(tabs).size() == 4);
        return orders;
    }

    /** The shown tab's page, once its load is done. */
    private static View shownPage(MyOrderActivity orders) {
        // The pager is in the activity, so its pages are found by the FragmentPagerAdapter tag in
        // the activity's own fragment manager. The wait needs both the loading view hidden and the
        // adapter set, since either alone may show before the load ends.
        int page = ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem();
        View view = orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        waitFor("the page's orders", () -> !view.findViewById(R.id.linear_loading).isShown()
                && ((RecyclerView) view.findViewById(R.id.swipe_target)).getAdapter() != null);
        return view;
    }

    private static RecyclerView shownList(MyOrderActivity orders) {
        return (RecyclerView) shownPage(orders).findViewById(R.id.swipe_target);
    }

    private static MyOrderSearchActivity openSearch(MyOrderActivity orders) {
        // Search is tapped by its text anywhere in the decor view, which also covers the title
        // bar.
        tap(orders.getWindow().getDecorView(), "Search");
        return follow(orders, MyOrderSearchActivity.class);
    }

    /**
     * The search ends when the loading view is hidden. If no loading was ever shown, as with the
     * refused blank input, the wait passes at once.
     */
    private static TextView search(MyOrderSearchActivity search, String orderNo) {
        ((EditText) search.findViewById(R.id.edt_order_search_order_no)).setText(orderNo);
        tap(search.findViewById(R.id.linear_order_search_do_search), "Search");
        TextView result = (TextView) search.findViewById(R.id.tv_order_search_result);
        waitFor("the search's end", () -> !search.findViewById(R.id.linear_loading).isShown());
        return result;
    }

    @Test
    public void aTabListsItsOrders() {
        MyOrderActivity orders = open();
        assertEquals(Arrays.asList("Paid", "Settled", "Invalid", "On this device"),
                texts(orders.findViewById(R.id.custom_smart_text_tab)));
        RecyclerView paid = shownList(orders);
        // Each order shows five texts: number, status, title, price and date. The two paid orders
        // give ten.
        assertEquals(Arrays.asList("Order 20240611001", "Paid", "Running shoes", "¥18.90", "2024-06-11",
                "Order 20240605002", "Paid", "Green tea 250g", "¥21.90", "2024-06-05"), texts(paid));

        tap(orders.findViewById(R.id.custom_smart_text_tab), "Settled");
        assertEquals(2, shownList(orders).getAdapter().getItemCount());
        // Index 2 is the first order's title, the third of its five texts.
        assertEquals("Cotton T-shirt", texts(shownList(orders)).get(2));
    }

    @Test
    public void aSearchedOrderIsKeptOnTheDeviceNewestFirst() {
        MyOrderActivity orders = open();
        tap(orders.findViewById(R.id.custom_smart_text_tab), "On this device");
        assertTrue(shownPage(orders).findViewById(R.id.relative_empty_base).isShown());

        MyOrderSearchActivity search = openSearch(orders);
        // A blank number is refused with a toast and leaves the result text empty.
        assertEquals("", search(search, " ").getText().toString());
        assertEquals("Enter an order number", ShadowToast.getTextOfLatestToast());
        assertEquals("Order 20240520003 found: Cotton T-shirt. It is kept in the orders on this device.",
                search(search, "20240520003").getText().toString());
        // A number the stub does not know gives this text and is not kept.
        assertEquals("No order has the number 123", search(search, "123").getText().toString());
        search(search, "20240415005");

        RecyclerView local = shownList(orders);
        waitFor("the kept orders", () -> local.getAdapter().getItemCount() == 2);
        // The order searched last comes first. At five texts per order, indexes 2 and 7 are the
        // two titles.
        assertEquals(Arrays.asList("Sun hat", "Cotton T-shirt"), Arrays.asList(texts(local).get(2), texts(local).get(7)));
    }

    @Test
    public void aFailedSearchShowsTheErrorLayoutWhoseButtonSearchesAgain() throws Exception {
        MyOrderSearchActivity search = openSearch(open());
        // The stub stops only after the orders screen has loaded, so only the search meets the
        // dead server.
        stub.stop();
        View error = search.findViewById(R.id.linear_net_error_reload);
        search(search, "20240611001");
        waitFor("the error layout", error::isShown);

        stub = StubServer.start();
        // Reload repeats the search with the number still in the box, and the error layout hides
        // when it succeeds.
        tap(error, "Reload");
        waitFor("the order", () -> withText(search.findViewById(R.id.tv_order_search_result),
                "Order 20240611001 found: Running shoes. It is kept in the orders on this device.") != null);
        assertFalse(error.isShown());
    }
}
