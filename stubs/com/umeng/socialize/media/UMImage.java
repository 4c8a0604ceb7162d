package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share service: a thumbnail, from a resource or a URL.
 */
public class UMImage {
    private final Object source;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }
}
