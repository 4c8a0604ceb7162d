/*
 * Keeps one process-wide sensor listener that, while enabled, turns device tilt into a requested
 * screen orientation for whichever activity was last passed to start. start and stop must be
 * paired: stop disables the sensor and drops the activity, so later readings are ignored until
 * start runs again.
 */
package bravizo.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * 屏幕方向传感器：开启后按手机的朝向把页面转成竖屏或横屏
 */
public class ScreenRotateUtil {
    private static ScreenRotateUtil instance;

    private final OrientationEventListener listener;
    private Activity mActivity;

    private ScreenRotateUtil(Activity activity) {
        listener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (mActivity == null || orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Only readings near 0, 90 or 270 degrees pick an orientation; anything else, such
                // as 45, leaves the current orientation unchanged.
                if (orientation > 350 || orientation < 10) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation > 80 && orientation < 100) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation > 260 && orientation < 280) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };
    }

    /**
     * Only the first call's activity is used, and only for its application context; later
     * arguments are ignored, so the target activity always comes from start.
     */
    public static ScreenRotateUtil getInstance(Activity activity) {
        if (instance == null) {
            instance = new ScreenRotateUtil(activity);
        }
        return instance;
    }

    public void start(Activity activity) {
        mActivity = activity;
        listener.enable();
    }

    public void stop() {
        listener.disable();
        mActivity = null;
    }
}
