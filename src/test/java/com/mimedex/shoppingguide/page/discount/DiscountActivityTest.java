/*
 * Reaches the discount screen the way a user does, through the launcher's Women category and its
 * Dresses item, then checks it against the stub server's answers. The first test covers the title,
 * the three tabs, pull-to-refresh and an empty tab. The second starts with the server down,
 * reloads, pages through the list, and checks the float button's counts and its jump to the top.
 * shownPage and shownList return empty views while the page is not yet made, so polled conditions
 * stay false instead of throwing.
 */
package com.mimedex.shoppingguide.page.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.stub.StubServer;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class DiscountActivityTest extends AppTestBase {

    private DiscountActivity open() {
        IndexActivity launcher = launch();
        tapCategoryItem(launcher, "Women", "Dresses");
        return follow(launcher, DiscountActivity.class);
    }

    /** The shown tab's page, once it is made. */
    private static View shownPage(DiscountActivity activity) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<item id>, and the
        // item id is the position by default.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + activity.getViewPager().getCurrentItem());
        // A bare view has no children, so lookups in it find nothing until the fragment exists.
        return page == null ? new View(activity) : page.getView();
    }

    private static RecyclerView shownList(DiscountActivity activity) {
        RecyclerView list = (RecyclerView) shownPage(activity).findViewById(R.id.swipe_target);
        // A new RecyclerView has no adapter, which the second test checks before it counts items.
        return list == null ? new RecyclerView(activity) : list;
    }

    @Test
    public void tabsListTheirGoodsRefreshAndShowEmpty() {
        DiscountActivity activity = open();
        assertEquals("Dresses", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View tabs = activity.findViewById(R.id.custom_smart_text_tab);
        waitFor("the tabs", () -> texts(tabs).size() == 3);
        assertEquals(Arrays.asList("Top picks", "Home", "Digital"), texts(tabs));
        waitFor("the first tab's goods", () -> withText(shownList(activity), "Cotton T-shirt") != null);

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor("the refresh to end", () -> !swipe.isRefreshing());
        // After the refresh, the first tab's list is expected to hold 10 goods from the stub.
        assertEquals(10, shownList(activity).getAdapter().getItemCount());

        tap(tabs, "Digital");
        waitFor("the empty layout", () -> {
            View empty = shownPage(activity).findViewById(R.id.relative_empty_base);
            return empty != null && empty.isShown();
        });
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndTheFloatButtonCounts() throws Exception {
        IndexActivity launcher = launch();
        tapCategoryItem(launcher, "Women", "Dresses");
        int port = stub.port();
        // The port is kept so the server can be restarted where the app already sends its
        // requests; stopping the server first makes the screen's first load fail.
        stub.stop();
        DiscountActivity activity = follow(launcher, DiscountActivity.class);
        View error = activity.findViewById(R.id.linear_net_error_reload);
        waitFor("the error layout", error::isShown);
        // the same screen opened once more must not take the float button of this one's pages
        Robolectric.buildActivity(DiscountActivity.class, activity.getIntent()).setup();
        stub = StubServer.start(port);
        tap(error, "Reload");
        waitFor("the first page", () -> shownList(activity).getAdapter() != null
                && shownList(activity).getAdapter().getItemCount() == 10);
        RecyclerView list = shownList(activity);
        list.scrollToPosition(9);
        // Scrolling to index 9, the last of the first 10 items, makes the screen load the next
        // page, which brings the count to 12.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor("the last item", () -> withText(list, "Rain coat") != null);
        View floatNum = activity.findViewById(R.id.linear_float_btn_num);
        // Both counts read 12 once the last item, index 11, is in view.
        assertEquals("12", ((TextView) floatNum.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertEquals("12", ((TextView) floatNum.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertTrue(activity.findViewById(R.id.relative_float_btn).isShown());

        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        waitFor("the top", () -> withText(list, "Cotton T-shirt") != null);
        assertFalse(activity.findViewById(R.id.relative_float_btn).isShown());
    }
}
