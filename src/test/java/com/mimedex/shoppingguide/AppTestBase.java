/*
 * Each test gets a fresh stub server before it runs, and the server is stopped afterwards. The
 * helpers drive the app as a user would: launch builds the launcher activity, follow builds
 * whatever screen it started, and the view helpers find shown text by a depth-first search and tap
 * it. waitFor pumps the main looper so queued answers and frames are handled while a condition is
 * polled.
 */
package com.mimedex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.stub.StubServer;
import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the stub server, and runs the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaced when a test restarts the server, so stopStub stops whichever instance is current.
     */
    protected StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    protected IndexActivity launch() {
        // setup takes the activity through its start-up lifecycle to a resumed, visible state.
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Starts the screen that the activity asked for, which must be of the class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the oldest intent the activity started and removes it from the shadow's queue, so
        // a second call sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** From the launcher's category page, taps an item of a level-1 category. */
    protected static void tapCategoryItem(IndexActivity activity, String category, String item) {
        // Each step waits for its text because the tabs and items arrive from the stub server only
        // after the tap.
        tap(activity.findViewById(R.id.index_bottom_bar), "Category");
        View tabs = activity.findViewById(R.id.tab_layout_category_level1);
        waitFor("the level-1 tabs", () -> withText(tabs, category) != null);
        tap(tabs, category);
        View pages = activity.findViewById(R.id.vertical_viewpager_category_level1);
        waitFor(item, () -> withText(pages, item) != null);
        tap(pages, item);
    }

    /** Runs the main looper (answers, frames) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 10 s of wall time. Each pass sleeps 5 ms so background threads can
        // deliver, then idles 20 ms of looper time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // fail throws, so the loop ends here on a time-out.
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The texts of the shown TextViews under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view's whole subtree is skipped, since none of its children can be shown.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown view under the root whose text is the given one. */
    protected static View withText(View root, String text) {
        // Tested before the children, so the first match in pre-order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with the text, or the nearest clickable parent of it. */
    protected static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        // A TextView in a list row often has no listener of its own; the climb stops at the first
        // view that has one, or at the root.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs what the click posted before the caller inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
