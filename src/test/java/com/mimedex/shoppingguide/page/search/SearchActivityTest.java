/*
 * Checks search opened from the Women, Shoes category item. The item fills the keyword box with
 * shoes, and searching lists exactly one matching good. A blank keyword instead gives a toast,
 * shows no loading view and leaves the list empty.
 */
package com.mimedex.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestBase {

    @Test
    public void aKeywordListsTheGoodsWhoseTitleHoldsIt() {
        IndexActivity launcher = launch();
        tapCategoryItem(launcher, "Women", "Shoes");
        SearchActivity search = follow(launcher, SearchActivity.class);
        assertEquals("shoes", ((EditText) search.findViewById(R.id.edt_search_keyword)).getText().toString());
        tap(search.getWindow().getDecorView(), "Search");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_search_goods);
        waitFor("the goods found", () -> withText(list, "Running shoes") != null);
        // The count of one, not just the title's presence, shows nothing else was matched.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        IndexActivity launcher = launch();
        tapCategoryItem(launcher, "Women", "Shoes");
        SearchActivity search = follow(launcher, SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText("  ");
        tap(search.getWindow().getDecorView(), "Search");
        assertEquals("Enter a keyword", ShadowToast.getTextOfLatestToast());
        // Checked without waiting, since a refused keyword should never start a request or show
        // loading.
        assertFalse(search.findViewById(R.id.linear_loading).isShown());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycler_search_goods)).getAdapter().getItemCount());
    }
}
