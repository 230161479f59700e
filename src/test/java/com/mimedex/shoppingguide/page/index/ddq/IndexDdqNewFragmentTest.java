/*
 * Tests the daily rush page: its round indicator, the per-round goods lists in its pager, and the
 * error layout. Rounds and goods come from the stub server. Each list is read from the current
 * pager page's fragment, so lookups are repeated inside every wait and follow page changes. The
 * error test stops the stub before launch, then restarts it on the same port and taps Reload.
 */
package com.mimedex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.stub.StubServer;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;

import java.util.Arrays;

public class IndexDdqNewFragmentTest extends AppTestBase {

    /**
     * The page is found among the activity's top-level fragments. A missing page fails with a
     * clear AssertionError instead of a later null pointer.
     */
    private static IndexDdqNewFragment page(IndexActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexDdqNewFragment) {
                return (IndexDdqNewFragment) fragment;
            }
        }
        throw new AssertionError("no daily rush page");
    }

    /** The list of the shown round, a page in the daily rush page's own fragment manager. */
    private static View shownList(IndexDdqNewFragment page, ViewPager pager) {
        // Pager pages are found by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives them. For the third round this is position 2. The lookup goes
        // through the child manager because the pager lives inside the fragment.
        return page.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem())
                .getView().findViewById(R.id.swipe_target);
    }

    @Test
    public void roundsListTheirGoodsAndTheIndicatorFollowsThePages() {
        IndexActivity activity = launch();
        tap(activity.findViewById(R.id.index_bottom_bar), "Daily rush");
        IndexDdqNewFragment page = page(activity);
        View rounds = page.getView().findViewById(R.id.recycler_indicator);
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.viewpager);
        waitFor("the rounds", () -> texts(rounds).size() == 3);
        assertEquals(Arrays.asList("08:00", "12:00", "20:00"), texts(rounds));
        // shownList is called again on every poll, so the wait also covers the page's fragment
        // being created late.
        waitFor("the first round's goods", () -> withText(shownList(page, pager), "Electric kettle") != null);
        assertTrue(withText(shownList(page, pager), "Rice cooker") != null);
        // Bath towel belongs to the second round, so its absence shows that each round lists only
        // its own goods.
        assertNull(withText(shownList(page, pager), "Bath towel"));

        // Tapping the third indicator entry must move the pager to index 2 at once. The empty
        // round then shows its reminder text instead of goods.
        tap(rounds, "20:00");
        assertEquals(2, pager.getCurrentItem());
        waitFor("the empty round's reminder",
                () -> withText(shownList(page, pager), "No goods in the 20:00 round yet") != null);
        assertTrue(withText(rounds, "20:00").isSelected());

        // This checks the reverse direction: moving the pager must move the indicator selection,
        // and it must leave exactly one round selected.
        pager.setCurrentItem(1);
        waitFor("the indicator to follow", () -> withText(rounds, "12:00").isSelected());
        assertFalse(withText(rounds, "20:00").isSelected());
        waitFor("the second round's goods", () -> withText(shownList(page, pager), "Bath towel") != null);
    }

    @Test
    public void errorLayoutShowsWhileTheServerIsDownAndReloadBringsTheRounds() throws Exception {
        // The port is kept so the stub can be restarted where the app sends its requests.
        int port = stub.port();
        stub.stop();
        IndexActivity activity = launch();
        tap(activity.findViewById(R.id.index_bottom_bar), "Daily rush");
        View error = page(activity).getView().findViewById(R.id.linear_net_error_reload);
        waitFor("the error layout", error::isShown);

        stub = StubServer.start(port);
        tap(error, "Reload");
        // The page is looked up again after Reload rather than reusing an older reference.
        View rounds = page(activity).getView().findViewById(R.id.recycler_indicator);
        waitFor("the rounds", () -> texts(rounds).size() == 3);
        assertFalse(error.isShown());
    }
}
