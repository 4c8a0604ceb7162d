/*
 * Runs the app in a test JVM with native graphics, so drawing produces real pixels. It waits for
 * the first screen's data and lays the window out at a fixed 1080 by 1920. The same frame then
 * serves both the text dump and the PNG.
 */
package com.bellanix.huaxia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's run command: starts the backend stand-in and the app (HXApplication, then MainActivity) under
 * Robolectric, prints the visible text of the first screen and saves a screenshot to target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        TestSupport.startBackend();
        System.out.println("Backend stand-in: " + System.getProperty("huaxia.backend"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Thirty rounds of idling plus a 100 ms sleep take about 3 s. The sleep lets backend
        // responses arrive on other threads, and each idle runs whatever they posted to the main
        // thread.
        for (int i = 0; i < 30; i++) { // let the first screen's requests come back
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // Forces a full layout at exactly this size, so the positions that onScreen checks and the
        // bitmap that is drawn agree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Visible text of the first screen:\n" + text);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under the working directory; mkdirs creates the
        // folder when it does not exist.
        File file = new File("target/screenshots/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // isShown also checks that every ancestor is visible. The bounds test keeps only views
        // whose top-left corner lies inside the 1080 by 1920 frame, so these numbers must match
        // the layout size above.
        return view.isShown() && at[0] >= 0 && at[0] < 1080 && at[1] >= 0 && at[1] < 1920;
    }

    private static void collectText(View view, StringBuilder text) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is included; empty text is left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && onScreen(view)) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
