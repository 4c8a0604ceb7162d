package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push service, which can't be had here: onAppStart does nothing.
 */
public class PushAgent {
    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void onAppStart() {
    }
}
