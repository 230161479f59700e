/*
 * Tests the 9.9 page: its tab pager, refresh, empty tab, a pushed url, the error layout, and the
 * two list screens opened from its navigation list, all against the stub server. showNine selects
 * the page from the bottom bar before looking for its fragment, and shownPage finds the current
 * pager page by its FragmentPagerAdapter tag in the page's child manager. Lookups are repeated
 * inside waits so they follow tab changes and late page creation.
 */
package com.mimedex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.aapush.bean.IntentDataBean;
import com.mimedex.shoppingguide.stub.StubServer;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class IndexNineNewFragmentTest extends AppTestBase {

    /**
     * The bottom bar tap comes first because the fragment is only in the manager once the 9.9 page
     * has been shown.
     */
    private static IndexNineNewFragment showNine(IndexActivity launcher) {
        tap(launcher.findViewById(R.id.index_bottom_bar), "9.9");
        for (Fragment page : launcher.getSupportFragmentManager().getFragments()) {
            if (page instanceof IndexNineNewFragment) {
                return (IndexNineNewFragment) page;
            }
        }
        throw new AssertionError("no 9.9 page");
    }

    private static View shownPage(IndexNineNewFragment nine) {
        return nine.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + nine.getViewPager().getCurrentItem())
                .getView();
    }

    private static RecyclerView shownList(IndexNineNewFragment nine) {
        return (RecyclerView) shownPage(nine).findViewById(R.id.swipe_target);
    }

    @Test
    public void tabsListTheirGoodsAndRefreshReloadsTheShownPage() {
        IndexNineNewFragment nine = showNine(launch());
        View tabs = nine.getView().findViewById(R.id.custom_smart_text_tab);
        waitFor("the tabs", () -> texts(tabs).size() == 3);
        assertEquals(Arrays.asList("All 9.9", "Kitchen", "Toys"), texts(tabs));
        // The adapter is null until the first load sets it, so the wait checks for null before
        // counting items.
        waitFor("the first tab's goods", () -> shownList(nine).getAdapter() != null
                && shownList(nine).getAdapter().getItemCount() == 4);

        // The adapter is emptied by hand before refreshing. A count of 4 afterwards can then only
        // come from the refresh reloading from the stub.
        RecyclerView list = shownList(nine);
        ((GoodsListAdapter) list.getAdapter()).setData(Collections.emptyList());
        SwipeToLoadLayout swipe = nine.getSwipeLayout();
        swipe.setRefreshing(true);
        waitFor("the refresh to end", () -> !swipe.isRefreshing());
        assertEquals(4, list.getAdapter().getItemCount());
        // After a refresh that ends, the load-status footer must be hidden.
        assertFalse(shownPage(nine).findViewById(R.id.scroll_load_status_base).isShown());

        // The Toys tab has no goods in the stub, so its page shows the empty layout.
        tap(tabs, "Toys");
        waitFor("the empty layout", () -> shownPage(nine).findViewById(R.id.relative_empty_base).isShown());
    }

    @Test
    public void aPushedUrlOpensInTheBrowser() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        showNine(controller.get());
        IntentDataBean push = new IntentDataBean();
        push.setType(6);
        push.setUrl("http://example.com/nine");
        // The push reaches the activity while the 9.9 page is shown. A type 6 push with a url must
        // still start an ACTION_VIEW intent on that url.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));

        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/nine", opened.getDataString());
    }

    @Test
    public void errorLayoutReloadsThePage() throws Exception {
        // The port is kept so the stub restarts where the app sends its requests.
        int port = stub.port();
        stub.stop();
        IndexNineNewFragment nine = showNine(launch());
        View error = nine.getErrorLayout();
        waitFor("the error layout", error::isShown);

        stub = StubServer.start(port);
        tap(error, "Reload");
        waitFor("the tabs", () -> texts(nine.getView().findViewById(R.id.custom_smart_text_tab)).size() == 3);
        assertFalse(error.isShown());
    }

    /**
     * Shared by the two navigation tests. It waits for the item, taps it, follows the started
     * activity of the given type, and checks that the new screen's title equals the item's text.
     */
    private <T extends Activity> T openFromNavigation(String item, Class<T> type) {
        IndexActivity launcher = launch();
        View navigation = showNine(launcher).getRecyclerView();
        waitFor(item, () -> withText(navigation, item) != null);
        tap(navigation, item);
        T list = follow(launcher, type);
        assertEquals(item, ((TextView) list.findViewById(R.id.tv_goods_list_title)).getText().toString());
        return list;
    }

    @Test
    public void theGatherListOpensFromItsNavigationItemAndGoesBack() {
        NineGatherGoodsListActivity gather = openFromNavigation("Gather 9.9", NineGatherGoodsListActivity.class);
        RecyclerView list = (RecyclerView) gather.findViewById(R.id.swipe_target);
        waitFor("the gather goods", () -> list.getAdapter().getItemCount() == 2);
        // Indexes 0 and 4 are titles only if each gather item shows four texts, title first, so
        // the second item starts at index 4.
        assertEquals(Arrays.asList("Bamboo chopsticks", "Phone stand"),
                Arrays.asList(texts(list).get(0), texts(list).get(4)));

        gather.findViewById(R.id.linear_left_back).performClick();
        // The back arrow finishes the gather screen.
        assertTrue(gather.isFinishing());
    }

    @Test
    public void theSnapListOpensFromItsNavigationItemWithItsLoadingMessage() {
        NineGatherSnapGoodsListActivity snap = openFromNavigation("Snap 9.9", NineGatherSnapGoodsListActivity.class);
        // The loading text is read right after opening, before any wait, while the load is still
        // running.
        assertEquals("Loading the 9.9 snap-ups…", snap.getLoadingMessageView().getText().toString());
        RecyclerView list = (RecyclerView) snap.findViewById(R.id.swipe_target);
        waitFor("the snap-up goods", () -> withText(list, "Glass straws") != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
