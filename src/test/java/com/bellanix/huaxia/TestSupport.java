package com.bellanix.huaxia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bellanix.huaxia.util.SPUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Shared steps of the tests: the backend stand-in, a logged-in student, and waiting for the answers that
 * come back on the main thread.
 */
public class TestSupport {

    /** Starts the backend stand-in (once per JVM) with its seed data, and points the app at it. */
    public static void startBackend() {
        try {
            BackendServer.start();
            // ButterKnife's click debouncer is re-enabled by a message the previous test's main looper dropped
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the HTTP answers arrive from another thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** The text of a TextView under the root. */
    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Clicks and lets the main looper run (ButterKnife takes the next click only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a student as logged in, as LoginActivity does, with a chosen subject. */
    public static void login(int studentId, int courseTypeId) {
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERID", studentId);
        SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPEID", courseTypeId);
    }
}
