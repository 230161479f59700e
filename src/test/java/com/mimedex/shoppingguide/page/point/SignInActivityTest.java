/*
 * Drives the sign-in screen through the UI under Robolectric. A helper reaches the screen from the
 * launcher via Category, Deals and Sign in, checks that the started intent names SignInActivity,
 * and builds the activity from that same intent. One test logs in first, then expects the shown
 * points to rise by the day's amount once, and a second sign-in to be refused with a toast while
 * the points stay put. The other test runs logged out and expects a redirect to login and the
 * screen closing.
 */
package com.mimedex.shoppingguide.page.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInActivityTest extends AppTestBase {

    /** Category, Deals, Sign in: the screen the launcher starts. */
    private SignInActivity openFromLauncher() {
        IndexActivity index = launch();
        tap(index.findViewById(R.id.index_bottom_bar), "Category");
        View tabs = index.findViewById(R.id.tab_layout_category_level1);
        // Waits rather than asserting at once, because the level-1 tabs are not there straight
        // after launch.
        waitFor("the level-1 tabs", () -> withText(tabs, "Deals") != null);
        tap(tabs, "Deals");
        View pager = index.findViewById(R.id.vertical_viewpager_category_level1);
        waitFor("the Sign in item", () -> withText(pager, "Sign in") != null);
        tap(pager, "Sign in");
        // The tap only records the start under Robolectric, so the intent is taken from the shadow
        // instead of a running activity.
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives SignInActivity whatever the index put on that
        // intent, as a real start would.
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    @Test
    public void signingInAddsTheDaysPointsOnceAndASecondTimeIsRefused() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText("alice");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("alice-pw");
        tap(login.findViewById(android.R.id.content), "Log in");
        // Waits for the login screen to finish, taken as the login having gone through, so the
        // sign-in screen opens logged in.
        waitFor("the login", login::isFinishing);

        View screen = openFromLauncher().findViewById(android.R.id.content);
        waitFor("today's state", () -> texts(screen).contains("Not signed in today: sign in for +5 points"));
        assertTrue(texts(screen).contains("Points: 120"));

        tap(screen, "Sign in");
        // One sign-in adds the +5 shown before it, so 120 becomes 125.
        waitFor("the points added", () -> texts(screen).contains("Points: 125"));
        assertTrue(texts(screen).contains("Signed in today"));

        tap(screen, "Sign in");
        waitFor("the refusal", () -> "Already signed in today".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(screen).contains("Already signed in today"));
        // The refused second sign-in must leave the total at 125, not 130.
        assertTrue(texts(screen).contains("Points: 125"));
    }

    @Test
    public void loggedOutItSendsToLoginAndCloses() {
        // With no login, SignInActivity starts the login screen and finishes itself during setup,
        // so both can be checked right after building it.
        SignInActivity activity = openFromLauncher();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
