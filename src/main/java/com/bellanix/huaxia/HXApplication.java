/*
 * Process-wide holder that starts before any activity. onCreate publishes the instance, sets up
 * HTTP and toasts, then opens the writable local database once and keeps one session for all
 * callers. It also tracks the activities that callers add.
 */
package com.bellanix.huaxia;

import android.app.Activity;
import android.app.Application;

import com.bellanix.huaxia.http.HttpConfig;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import cn.zhengren.dao.DaoMaster;
import cn.zhengren.dao.DaoSession;

/**
 * 文件描述：应用入口，初始化网络、吐司与数据库，管理打开的页面
 */
public class HXApplication extends Application {
    private static HXApplication instance;
    private final List<Activity> activities = new ArrayList<>();
    private DaoSession daoSession;

    /**
     * Returns null until onCreate has run.
     */
    public static HXApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpConfig.initHttp(this);
        ToastUtils.init(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "huaxia.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes one occurrence from the list, and calls finish only when the activity is not already
     * finishing.
     */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
