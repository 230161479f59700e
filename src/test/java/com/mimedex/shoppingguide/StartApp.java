/*
 * Launches the app and lets the main looper run for three seconds of wall time so the first
 * answers arrive. It then prints the shown texts in view order, and draws the decor view into an
 * ARGB bitmap that is saved as a PNG.
 */
package com.mimedex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mimedex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app: the launcher against the stub server. Prints the texts on the screen and writes a
 * picture of it to target/launcher.png. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        IndexActivity activity = launch();
        long until = System.currentTimeMillis() + 3000;
        // The condition ignores the screen and only watches the clock, so this always waits the
        // full three seconds.
        waitFor("the first page to load", () -> System.currentTimeMillis() > until);
        View screen = activity.getWindow().getDecorView();
        System.out.println(String.join("\n", texts(screen)));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/launcher.png")) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
