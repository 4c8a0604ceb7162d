/*
 * Connects a host Activity to the app's own services: permission requests, storing user and
 * company data strings, app updates through either UpdatePresenter or Bugly, opening the course
 * purchase screen, and opening the phone dialer. Most methods only forward to CustomApp.instance,
 * SPHelper, UpdatePresenter or BuglyInit, so those must be ready before a call. CustomApp.instance
 * is read directly and must not be null. Work that starts UI from a supplied Activity is posted
 * with runOnUiThread first. getAppVersionName is the one static helper and needs only a Context.
 */
package com.cloud.zhikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cloud.core.util.SPHelper;
import com.cloud.zhikao.helper.BuglyInit;
import com.cloud.zhikao.http.Constants;
import com.cloud.zhikao.update.UpdatePresenter;
import com.cloud.zhikao.util.AppInitUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Cloud封装帮助类.
 */

public class Helper {


    public void initAndroidSDK() {
        AppInitUtil.init();
    }

    public void requestPermissions(Activity activity) {
        // Storage, phone-call and phone-state permissions are asked for in one request; a grant
        // needs no follow-up, so onGranted is empty.
        String[] permission = new String[]{
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.CALL_PHONE,
                Permission.READ_PHONE_STATE};
        XXPermissions.with(activity)
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user chose not to be asked again, so the settings
                        // page opened below is the only way left to grant; a plain denial only
                        // shows a toast, and calling this method again asks again.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予位置权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            ToastUtils.show("授权失败");
                        }
                    }
                });
    }


    public void syncUserData(Activity activity, String userData) {
        // The raw string is stored first, so it is kept even when the parse below fails.
        SPHelper.putString(Constants.KEY_USER_DATA, userData);
        try {
            // A null or empty string clears the cached map; otherwise a JSON object such as
            // {"name":"a"} becomes a map with key name and value a.
            CustomApp.instance.userDataMap = TextUtils.isEmpty(userData) ? null : JSON.parseObject(userData, new TypeReference<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            // A parse error also leaves the map null, so readers of userDataMap must handle null.
            CustomApp.instance.userDataMap = null;
            e.printStackTrace();
        }
    }

    public void syncCompanyData(Activity activity, String companyData) {
        // Only stored; unlike syncUserData, no in-memory copy is updated.
        SPHelper.putString(Constants.KEY_COMPANY_DATA, companyData);
    }

    @Deprecated
    public void updateOnAppStart(Activity activity) {
        BuglyInit.initBugly(CustomApp.instance, true);
    }

    public void updateApp(Activity activity, boolean forceFlag, String description, String downloadUrl, int versionCode, String versionDesc) {
        // Hands all update details to UpdatePresenter.getInstance and starts the update on the
        // returned presenter; this overload does not touch Bugly.
        UpdatePresenter.getInstance(activity, forceFlag, description, downloadUrl, versionCode, versionDesc).updateApp();
    }

    public void checkUpdateToInstall() {
        UpdatePresenter.checkToInstall();
    }

    public void resetAppUpdate() {
        UpdatePresenter.reset();
    }

    public void sendObj(Activity activity, Intent intent) {
        // Only logs the class names of both arguments; the Intent is neither read nor started.
        Log.d("activity", activity.getClass().getName());
        Log.d("intent", intent.getClass().getName());
    }


    public void updateApp(Activity activity, boolean isButtonPressed) {
        // Posted to the activity's UI thread, so the Bugly check, which can show the upgrade
        // dialog, runs there whatever thread called in.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BuglyInit.update(isButtonPressed);
            }
        });
    }



    public void toCourseDetailBuy(Activity activity, int courseId, int taskId) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The extra keys courseId and taskId must match the keys CourseDetailBuyActivity
                // reads.
                Intent intent = new Intent(activity, CourseDetailBuyActivity.class);
                intent.putExtra("courseId", courseId);
                intent.putExtra("taskId", taskId);
                activity.startActivity(intent);
            }
        });
    }


    public void sendCallPhone(String data) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // data must be a JSON object with a string field phoneNumber, for example
            // {"phoneNumber":"123"} gives tel:123; ACTION_DIAL only opens the dialer with the
            // number filled in. Bad JSON or a missing field throws JSONException, and nothing is
            // started.
            JSONObject jsonObject = new JSONObject(data);
            String phoneNumber = jsonObject.getString("phoneNumber");
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // Started from the application context, so it needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CustomApp.instance.getApplicationContext().startActivity(intent); //启动
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A missing or empty versionName, or any exception above, yields the empty string.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

}
