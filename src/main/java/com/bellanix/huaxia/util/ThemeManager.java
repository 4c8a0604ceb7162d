/*
 * Keeps one process-wide theme mode and a listener list in static fields. setThemeMode notifies
 * every registered listener only when the mode actually changes. getCurrentThemeRes maps a
 * resource id to its themed variant by looking up a name. Listeners stay referenced until they are
 * unregistered.
 */
package com.bellanix.huaxia.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题页主题：日间、夜间、护眼。夜间和护眼的资源与日间同名，加后缀 _night / _eyeshield。
 */
public class ThemeManager {

    public enum ThemeMode {
        DAY, NIGHT, EYESHIELD
    }

    public interface OnThemeChangeListener {
        void onThemeChanged();
    }

    private static ThemeMode mThemeMode = ThemeMode.DAY;
    private static final List<OnThemeChangeListener> mListeners = new ArrayList<>();

    public static void setThemeMode(ThemeMode themeMode) {
        if (mThemeMode != themeMode) {
            mThemeMode = themeMode;
            // Iterates over a copy, so a listener may register or unregister during its callback
            // without a ConcurrentModificationException.
            for (OnThemeChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onThemeChanged();
            }
        }
    }

    /**
     * 当前主题下的资源：日间返回原资源，其他主题返回同名加后缀的资源（没有则返回原资源）
     */
    public static int getCurrentThemeRes(Context context, int resId) {
        if (mThemeMode == ThemeMode.DAY) {
            return resId;
        }
        Resources resources = context.getResources();
        // For a drawable named bg_page in night mode, this looks up bg_page_night of the same
        // resource type and package.
        String name = resources.getResourceEntryName(resId) + (mThemeMode == ThemeMode.NIGHT ? "_night" : "_eyeshield");
        int themeResId = resources.getIdentifier(name, resources.getResourceTypeName(resId), resources.getResourcePackageName(resId));
        // getIdentifier returns 0 when no such resource exists, so the unsuffixed resource is used
        // instead.
        return themeResId == 0 ? resId : themeResId;
    }

    public static void registerThemeChangeListener(OnThemeChangeListener listener) {
        // Duplicates are skipped, so a listener registered twice is still called only once per
        // change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public static void unregisterThemeChangeListener(OnThemeChangeListener listener) {
        mListeners.remove(listener);
    }
}
