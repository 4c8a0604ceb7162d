package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share and sign-in service, which can't be had here. getPlatformInfo answers at once
 * with the profile of the system properties umeng.profile.uid, .openid, .unionid, .screen_name and
 * .profile_image_url (each with a default), as the platform's sign-in would.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", System.getProperty("umeng.profile.uid", "uid-10001"));
        profile.put("openid", System.getProperty("umeng.profile.openid", "openid-10001"));
        profile.put("unionid", System.getProperty("umeng.profile.unionid", "unionid-10001"));
        profile.put("screen_name", System.getProperty("umeng.profile.screen_name", "华夏学员"));
        profile.put("profile_image_url", System.getProperty("umeng.profile.profile_image_url", "http://img.example/head.png"));
        listener.onComplete(platform, 2, profile);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
