package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share service, which can't be had here: share() reports onStart, then onResult for the
 * chosen platform (onError when none was chosen), and keeps what was shared in {@link #lastShared}, so that a run
 * can read it.
 */
public class ShareAction {
    public static ShareAction lastShared;

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public UMWeb getWeb() {
        return web;
    }

    public void share() {
        lastShared = this;
        if (listener != null) {
            listener.onStart(platform);
            if (platform == null) {
                listener.onError(platform, new IllegalStateException("no platform"));
            } else {
                listener.onResult(platform);
            }
        }
    }
}
