/*
 * Tests the category page's level-1 vertical tabs against the stub server, reaching the page
 * through IndexActivity's bottom bar. The first test checks that the tab titles come from the
 * stub, that tapping a tab moves the vertical pager, and that moving the pager moves the checked
 * tab. The second test stops the stub before launch so the page shows its error layout. It then
 * restarts the stub on the same port and checks that Reload fills the tabs.
 */
package com.mimedex.shoppingguide.page.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.mimedex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItem;
import com.mimedex.shoppingguide.stub.StubServer;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;

import java.util.Arrays;

public class IndexCategoryPro1FgTest extends AppTestBase {

    /**
     * withText can return an inner text view of a tab, so the loop climbs parents until it reaches
     * the VerticalTabItem that holds the checked state. The loop only stops on a tab item, so the
     * title must sit inside one.
     */
    private static boolean checked(View tabs, String title) {
        View view = withText(tabs, title);
        while (!(view instanceof VerticalTabItem)) {
            view = (View) view.getParent();
        }
        return ((VerticalTabItem) view).isChecked();
    }

    @Test
    public void levelOneTabsComeFromTheServerAndFollowThePages() {
        IndexActivity activity = launch();
        tap(activity.findViewById(R.id.index_bottom_bar), "Category");
        View tabs = activity.findViewById(R.id.tab_layout_category_level1);
        XVerticalViewPager pager = (XVerticalViewPager) activity.findViewById(R.id.vertical_viewpager_category_level1);
        // The tabs fill in only after the stub answers, so the test waits for all three before
        // comparing titles.
        waitFor("the level-1 tabs", () -> texts(tabs).size() == 3);
        assertEquals(Arrays.asList("Women", "Food", "Deals"), texts(tabs));

        tap(tabs, "Food");
        // Food is the second tab, so tapping it must select pager index 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(checked(tabs, "Food"));
        waitFor("Food's sub-classes", () -> withText(pager, "Tea") != null);

        // This drives the other direction: the pager moves and the tab must follow. Requiring Food
        // to be unchecked shows that only one tab stays checked.
        pager.setCurrentItem(2);
        waitFor("the tab to follow the page", () -> checked(tabs, "Deals") && !checked(tabs, "Food"));
    }

    @Test
    public void errorLayoutShowsWhileTheServerIsDownAndReloadFillsThePage() throws Exception {
        // The port is kept so the restarted stub answers at the address the app already uses.
        int port = stub.port();
        stub.stop();
        IndexActivity activity = launch();
        tap(activity.findViewById(R.id.index_bottom_bar), "Category");
        // The error layout is looked up from the parent of linear_category_base, which shows it is
        // a sibling of the page content rather than inside it.
        View error = ((View) activity.findViewById(R.id.linear_category_base).getParent())
                .findViewById(R.id.linear_net_error_reload);
        waitFor("the error layout", error::isShown);

        stub = StubServer.start(port);
        tap(error, "Reload");
        View tabs = activity.findViewById(R.id.tab_layout_category_level1);
        waitFor("the level-1 tabs", () -> texts(tabs).size() == 3);
        assertTrue(!error.isShown());
    }
}
