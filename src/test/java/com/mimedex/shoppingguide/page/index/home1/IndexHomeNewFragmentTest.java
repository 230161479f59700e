/*
 * Tests the home page inside IndexActivity: tabs and their goods, the category pop grid, the back
 * key, push intents, the hot word, news, the float ad, the sign bar and the error layout, all fed
 * by the stub server. The category pop is opened through openPop, which waits until its grid shows
 * all four tabs. Push intents reach the running activity through ActivityController.newIntent. A
 * final lifecycle check shows that the home, daily rush and 9.9 pages clear their static view
 * references once the launcher is destroyed.
 */
package com.mimedex.shoppingguide.page.index.home1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.AppTestBase;
import com.mimedex.shoppingguide.aapush.bean.IntentDataBean;
import com.mimedex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.mimedex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.mimedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.mimedex.shoppingguide.page.point.SignInActivity;
import com.mimedex.shoppingguide.page.search.SearchActivity;
import com.mimedex.shoppingguide.stub.StubServer;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class IndexHomeNewFragmentTest extends AppTestBase {

    /**
     * Builds an intent shaped like a push entry: INTENT_FROM_TYPE set to "push" and an
     * IntentDataBean under "intentBean". The type chooses what the app does, and the url may be
     * null.
     */
    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    /**
     * The grid is filled after the click, so the helper waits for its four children, one per tab.
     */
    private static void openPop(IndexActivity activity) {
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        waitFor("the pop grid", () -> ((GridView) activity.findViewById(R.id.index_home_grid_pop_category)).getChildCount() == 4);
    }

    @Test
    public void tabsPopBackKeyAndPushIntents() {
        // A controller is needed here for newIntent and for the destroy at the end.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        View tabs = activity.findViewById(R.id.index_home_custom_tab);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor("the tabs", () -> texts(tabs).size() == 4);
        assertEquals(Arrays.asList("Picks", "Women", "Food", "Digital"), texts(tabs));
        waitFor("the fixed tab's goods", () -> withText(pager, "Silk blouse") != null);

        openPop(activity);
        GridView grid = (GridView) activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals(Arrays.asList("Picks", "Women", "Food", "Digital"), texts(grid));
        // Position and id 2 select Food, the third grid item. The pager must switch to index 2 and
        // the pop must close.
        grid.performItemClick(withText(grid, "Food"), 2, 2);
        assertEquals(2, pager.getCurrentItem());
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        waitFor("the pop to close", () -> !pop.isShown());
        waitFor("Food's goods", () -> withText(pager, "Almond cookies") != null);

        // The fixed Picks area returns the pager to the first tab.
        activity.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        assertEquals(0, pager.getCurrentItem());

        openPop(activity);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the pop is open, onKeyDown consumes the back key. Once it closes, the static
        // onBackKey returns false, so the key passes on.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        waitFor("the pop to close", () -> !pop.isShown());
        assertFalse("a closed pop leaves the back key", IndexHomeNewFragment.onBackKey(KeyEvent.KEYCODE_BACK, back));

        // Starting from index 3, a type 13 push brings the pager back to 0.
        pager.setCurrentItem(3);
        controller.newIntent(push(13, null));
        assertEquals(0, pager.getCurrentItem());

        openPop(activity);
        // A type 6 push with a url closes an open pop and starts an ACTION_VIEW intent on that
        // url.
        controller.newIntent(push(6, "http://guide.example/push"));
        waitFor("the pop to close", () -> !pop.isShown());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://guide.example/push", browser.getDataString());

        controller.pause().stop().destroy();
        // The three static getters return null after destroy, so the pages release their
        // float-button views.
        assertNull("a closed launcher lets go of its pages' views", IndexHomeNewFragment.getFloatBtn());
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
    }

    @Test
    public void hotWordFloatAdAndNewsOpenTheirJumps() {
        IndexActivity activity = launch();
        TextView word = (TextView) activity.findViewById(R.id.tv_index_home_search_recommend);
        // The hot word comes from the stub. Clicking the search bar then opens SearchActivity with
        // that word already in the box.
        waitFor("the hot word", () -> "dress".equals(word.getText().toString()));
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        SearchActivity search = follow(activity, SearchActivity.class);
        assertEquals("dress", ((EditText) search.findViewById(R.id.edt_search_keyword)).getText().toString());

        View news = activity.findViewById(R.id.index_home_strategy_base);
        waitFor("the news item", () -> texts(news).contains("New: tea week starts today"));
        tap(news, "Go");
        // The news item's Go opens SearchActivity with its keyword in the intent_tag extra.
        assertEquals("tea", follow(activity, SearchActivity.class).getIntent().getStringExtra("intent_tag"));

        View ad = activity.findViewById(R.id.image_float_index_ad);
        waitFor("the float ad", ad::isShown);
        ad.performClick();
        assertEquals("http://guide.example/spring-sale", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(ad.isShown());
        openPop(activity);
        // onBackKey accepts a null event and still reports the back press as handled while the pop
        // is open. Closing the pop must not bring back an ad the user closed.
        assertTrue(IndexHomeNewFragment.onBackKey(KeyEvent.KEYCODE_BACK, null));
        assertFalse("a closed ad stays closed after the pop", ad.isShown());
    }

    @Test
    public void signBarOpensLoginThenSignInAndShowsTodaysState() {
        IndexActivity activity = launch();
        View signBar = activity.findViewById(R.id.relative_index_home_sign_base);
        // While logged out, the sign bar shows only its prompt text, and a click leads to login
        // first.
        assertEquals(Arrays.asList("Sign in for points"), texts(signBar));
        signBar.performClick();
        UserLoginActivity login = follow(activity, UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_login_account)).setText("alice");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("alice-pw");
        tap(login.findViewById(android.R.id.content), "Log in");
        waitFor("the login", login::isFinishing);

        // After login, the same click opens SignInActivity instead.
        signBar.performClick();
        View screen = follow(activity, SignInActivity.class).findViewById(android.R.id.content);
        waitFor("today's state", () -> withText(screen, "Sign in") != null);
        tap(screen, "Sign in");
        waitFor("the sign-in", () -> texts(screen).contains("Signed in today"));

        // Shown again, the home page reads today's state.
        View bottomBar = activity.findViewById(R.id.index_bottom_bar);
        tap(bottomBar, "Category");
        tap(bottomBar, "Home");
        waitFor("the signed state", () -> texts(signBar).equals(Arrays.asList("Signed in")));
    }

    @Test
    public void errorLayoutReloadsTheTabs() throws Exception {
        // The port is kept so the stub restarts at the address the app calls. Home is the
        // launcher's first page, so its error layout is shown without any tap.
        int port = stub.port();
        stub.stop();
        IndexActivity activity = launch();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        waitFor("the error layout", error::isShown);

        stub = StubServer.start(port);
        tap(error, "Reload");
        waitFor("the tabs", () -> texts(activity.findViewById(R.id.index_home_custom_tab)).size() == 4);
        assertFalse(error.isShown());
    }
}
