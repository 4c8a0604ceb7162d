package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push service, which can't be had here: the app's start is only recorded.
 */
public class PushAgent {
    private static final PushAgent instance = new PushAgent();
    private int appStarts;

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }
}
