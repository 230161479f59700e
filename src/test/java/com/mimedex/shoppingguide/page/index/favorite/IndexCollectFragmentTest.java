/*
 * Tests the favorites page, logged out and logged in, against the stub server. Favorites come from
 * the stub, and the titles helper reads only the list's attached child views, which is why the
 * screen is tall enough for all five. The first test drives the login prompt, a real login, manage
 * mode selection, deletion and a refresh. The second test logs in through LoginUtil and checks
 * that an empty delete is refused and that deleting the invalid items leaves the rest.
 */
package com.mimedex.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;
import com.mimedex.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** A tall screen, so that every favorite is shown. */
@Config(qualifiers = "h1000dp")
public class IndexCollectFragmentTest extends AppTestBase {

    /**
     * ALL is the stub's full list in display order; INVALID is the subset the page marks as
     * invalid. The title comparisons depend on this order.
     */
    private static final List<String> ALL =
            Arrays.asList("Ceramic teapot", "Bluetooth speaker", "Running shoes", "Wool socks", "Yoga mat");
    private static final List<String> INVALID = Arrays.asList("Bluetooth speaker", "Wool socks");

    private static View page(IndexActivity launcher) {
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCollectFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no favorites page");
    }

    /** The titles of the listed items that match. */
    private static List<String> titles(View page, Predicate<View> which) {
        // Only the RecyclerView's attached children are read, so an item scrolled out of view
        // would be missing from the result, not reported as unmatched.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (which.test(item)) {
                titles.add(((TextView) item.findViewById(R.id.tv_goods_title)).getText().toString());
            }
        }
        return titles;
    }

    private static boolean checked(View item) {
        return ((CheckBox) item.findViewById(R.id.checkbox_favorite_item)).isChecked();
    }

    @Test
    public void loggedOutItAsksForLoginOnceThenListsSelectsAndDeletes() {
        // The controller is built here instead of using launch() so the test can pause and resume
        // the activity after logging in.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity launcher = controller.get();
        View bar = launcher.findViewById(R.id.index_bottom_bar);
        tap(bar, "Favorites");
        // The first visit to Favorites while logged out starts the login screen. Finishing it
        // returns to the page in its not-logged-in state.
        follow(launcher, UserLoginActivity.class).finish();
        View page = page(launcher);
        assertTrue(page.findViewById(R.id.linear_not_login).isShown());
        // Leaving and coming back must not prompt again. The null next-started activity shows the
        // prompt happens only once.
        tap(bar, "Category");
        tap(bar, "Favorites");
        assertNull(shadowOf(launcher).getNextStartedActivity());

        tap(page, "Log in");
        UserLoginActivity login = follow(launcher, UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_login_account)).setText("alice");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("alice-pw");
        // The Log in button is found by its text anywhere under the content root.
        tap(login.findViewById(android.R.id.content), "Log in");
        waitFor("the login", login::isFinishing);
        // The pause and resume lets the page notice the new login and load the favorites.
        controller.pause().resume();
        waitFor("the favorites", () -> titles(page, item -> true).equals(ALL));
        assertEquals(INVALID, titles(page, item -> item.findViewById(R.id.tv_favorite_invalid).isShown()));

        tap(page, "Manage");
        // The counts sit in separate text views: "(", "5", ")" for all five, and "2" for the
        // invalid ones.
        assertTrue(texts(page).containsAll(Arrays.asList("Done", "Select all", "(", "5", ")", "Select invalid", "2")));
        tap(page, "Select invalid");
        waitFor("the invalid ones selected", () -> titles(page, item -> checked(item)).equals(INVALID));
        tap(page, "Select all");
        waitFor("all selected", () -> titles(page, item -> checked(item)).equals(ALL));
        tap(page, "Delete");
        waitFor("the empty list", () -> page.findViewById(R.id.relative_empty_base).isShown());

        // A refresh after deleting everything still yields zero items, so the deletion does not
        // live only in the shown list.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor("the refresh", () -> !swipe.isRefreshing());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void deletingNothingIsRefusedAndDeletingTheInvalidOnesKeepsTheRest() {
        IndexActivity launcher = launch();
        // Saving a user id and token logs in directly. The later null next-started activity shows
        // the page then skips the login prompt.
        LoginUtil.save(launcher, "1001", "tok-alice");
        tap(launcher.findViewById(R.id.index_bottom_bar), "Favorites");
        assertNull(shadowOf(launcher).getNextStartedActivity());
        View page = page(launcher);
        waitFor("the favorites", () -> titles(page, item -> true).equals(ALL));

        tap(page, "Manage");
        tap(page, "Delete");
        // Delete with nothing selected only shows this toast.
        assertEquals("Select the favorites to delete", ShadowToast.getTextOfLatestToast());
        tap(page, "Select invalid");
        tap(page, "Delete");
        waitFor("the valid ones left", () -> titles(page, item -> true)
                .equals(Arrays.asList("Ceramic teapot", "Running shoes", "Yoga mat")));
        // The invalid counter drops to 0 after the two invalid items are removed.
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
    }
}
