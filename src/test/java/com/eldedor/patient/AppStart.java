/*
 * Walks the app from its launch screen. After each screen settles, it prints the screen's visible
 * texts, idles the main looper for three seconds, and follows the next started activity only if
 * the current one is finishing. The last screen's decor view is drawn into a bitmap with native
 * graphics and written out as a PNG.
 */
package com.eldedor.patient;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README.md): starts the clinic server replacement, launches the
 * manifest's launcher activity in Robolectric, follows it to the screen it settles on, prints
 * each screen and saves the last one as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity screen = launch(LeadActivity.class);
        while (true) {
            settle();
            print(screen);
            // Three seconds of main-looper time let delayed posts run, so a screen that moves on
            // after a delay has done so before the check.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // The walk stops at a screen that stays open, or at a finishing screen that started
            // nothing.
            if (!screen.isFinishing() || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                break;
            }
            screen = follow();
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getPath());
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden or gone views are skipped with all their children, so only what is on screen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Output reads like 'screen: LoginActivity | text | text', in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
