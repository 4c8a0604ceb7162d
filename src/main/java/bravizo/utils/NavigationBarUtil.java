/*
 * Switches the window between immersive full screen and normal display by setting decor-view UI
 * flags. The else branch sets the zero flag, which clears all three flags set for full screen, and
 * a null activity does nothing.
 */
package bravizo.utils;

import android.app.Activity;
import android.view.View;

/**
 * 导航栏：全屏（横屏）时隐藏，退出全屏时恢复
 */
public class NavigationBarUtil {

    public static void full(boolean full, Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (full) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
