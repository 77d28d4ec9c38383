/*
 * Boots the launcher, then builds whichever activity it started, using that same Intent so its
 * extras reach the screen, and reports that screen on standard output. printTexts walks the
 * visible view tree, and screenshot renders the decor view at 1080x1920 into a PNG. A rendering
 * failure is printed rather than failing the run.
 */
package com.garnerix.ykq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.BackendStandIn;

/**
 * README's start command ({@code mvn -B test -Dtest=StartApp}): boots the program as Android does — the
 * Application from the manifest, then the launcher activity and the screen it opens — against the backend
 * stand-in, and prints what that first screen shows (its texts, and a screenshot in target/first-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Before
    public void backend() {
        BackendStandIn.installAsProxy();
    }

    @Test
    public void start() throws Exception {
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Class.forName on the started component's name, narrowed to Activity, leaves the choice
        // of which screen to build to the launcher.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs work the screen posted while starting, so its texts are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        System.out.println("First screen: " + screen.getClass().getName());
        printTexts(root);
        screenshot(root, new File("target/first-screen.png"));
    }

    private static void printTexts(View view) {
        // An invisible view hides its whole subtree, so returning here skips its children too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Prints the text, or the hint in brackets when the text is empty; a view with neither
            // prints nothing.
            if (text.length() > 0) System.out.println("  " + text);
            else if (hint != null) System.out.println("  [" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void screenshot(View root, File file) {
        try {
            // Measures and lays the tree out at exactly 1080x1920 so it matches the bitmap before
            // draw.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("No screenshot (native graphics unavailable here): " + e);
        }
    }
}
