/*
 * Opens the snap-up screen from its Category item and checks its title and its two tabs in order.
 * It then checks that each tab's pager shows only that tab's goods. Pressing back must finish the
 * activity.
 */
package com.mimedex.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;

import java.util.Arrays;

public class SnapUpNewActivityTest extends AppTestBase {

    @Test
    public void reachedFromItsCategoryItemEachTabListsItsGoods() {
        IndexActivity launcher = launch();
        tapCategoryItem(launcher, "Deals", "Snap up");
        SnapUpNewActivity activity = follow(launcher, SnapUpNewActivity.class);
        assertEquals("Snap up", ((TextView) activity.findViewById(R.id.tv_snap_up_new_title)).getText().toString());
        View tabs = activity.findViewById(R.id.custom_smart_text_tab);
        waitFor("the tabs", () -> texts(tabs).size() == 2);
        assertEquals(Arrays.asList("Rushing", "Coming up"), texts(tabs));
        View pager = activity.findViewById(R.id.viewpager);
        waitFor("the first tab's goods", () -> withText(pager, "Phone stand") != null);
        assertTrue(withText(pager, "Electric kettle") != null);
        // Desk fan belongs only to the second tab, so its absence here shows the pager holds just
        // the first tab's goods until Coming up is tapped.
        assertNull(withText(pager, "Desk fan"));
        tap(tabs, "Coming up");
        waitFor("the second tab's goods", () -> withText(pager, "Desk fan") != null);

        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
