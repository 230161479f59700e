/*
 * Tests UserLoginActivity against the stub server. It covers a correct account and password, each
 * empty field, a wrong password and a stopped server. logIn builds a fresh activity, fills both
 * fields and taps Log in by its text. Success is judged through LoginUtil.isLoggedIn and whether
 * the screen finishes.
 */
package com.mimedex.shoppingguide.page.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserLoginActivityTest extends AppTestBase {

    /**
     * It returns right after the tap without waiting, so each test waits for the outcome it
     * expects.
     */
    private UserLoginActivity logIn(String account, String password) {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText(password);
        tap(activity.findViewById(android.R.id.content), "Log in");
        return activity;
    }

    @Test
    public void aRightPairLogsInAndClosesTheScreen() {
        UserLoginActivity activity = logIn("alice", "alice-pw");
        waitFor("the screen to close", activity::isFinishing);
        assertTrue(LoginUtil.isLoggedIn(activity));
    }

    @Test
    public void anEmptyFieldIsRefusedAndSendsNothing() {
        stub.stop(); // a request sent would end in the network error message
        UserLoginActivity activity = logIn("", "alice-pw");
        assertEquals("Please enter the account", ShadowToast.getTextOfLatestToast());
        // The second activity is thrown away. The 300 ms wait gives any request that was sent time
        // to fail with the network error toast. Since the toast still reads the password message,
        // nothing was sent.
        logIn("alice", "");
        long until = System.currentTimeMillis() + 300;
        waitFor("an answer to come if anything was sent", () -> System.currentTimeMillis() > until);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtil.isLoggedIn(activity));
    }

    @Test
    public void aWrongPairShowsTheServersMessageAndSavesNothing() {
        UserLoginActivity activity = logIn("alice", "wrong");
        waitFor("the message", () -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtil.isLoggedIn(activity));
        // A wrong pair must leave the screen open so the user can try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theServerDownShowsAnErrorMessage() {
        stub.stop();
        UserLoginActivity activity = logIn("alice", "alice-pw");
        // The expected text is read from the net_error resource, so the test follows any change to
        // that string.
        String error = activity.getString(R.string.net_error);
        waitFor("the error message", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtil.isLoggedIn(activity));
    }
}
