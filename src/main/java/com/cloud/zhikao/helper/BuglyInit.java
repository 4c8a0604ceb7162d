/*
 * Configures Tencent Bugly's Beta upgrade module, starts Bugly, and lets callers trigger upgrade
 * checks later. initBugly sets Beta's static options, registers a download listener and a custom
 * upgrade-dialog hook, and calls Bugly.init last, so the options are in place when the SDK starts.
 * update turns automatic checking back on with the same period and asks Beta for an immediate
 * check. Both methods share the static timeInterval, and both allow the upgrade UI in
 * PandoraEntryActivity.
 */
package com.cloud.zhikao.helper;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.core.adapter.UpdateAdapter;
import com.cloud.zhikao.R;
import com.cloud.zhikao.http.Constants;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.ui.UILifecycleListener;

import io.dcloud.PandoraEntryActivity;

public class BuglyInit {
    /**
     * Two days in milliseconds: 60*60*24*1000*2 = 172,800,000, which still fits in an int.
     */
    static int timeInterval = 60 * 60 * 24 * 1000 * 2;
    static int dayInterval = 2;

    public static void initBugly(Context context, boolean isAutoCheckUpgrade) {
        //这里实现SDK初始化，appId替换成你的在Bugly平台申请的appId
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = isAutoCheckUpgrade;
        // Only listed activities may show the upgrade dialog, so PandoraEntryActivity must be
        // registered here.
        Beta.canShowUpgradeActs.add(PandoraEntryActivity.class);
        //设置是否显示消息通知
        Beta.enableNotification = true;
        //Wifi下自动下载
        Beta.autoDownloadOnWifi = false;


        //初始化延迟
        Beta.initDelay = 2 * 1000;
       /*
     设置通知栏大图标
     */
        Beta.largeIconId = R.mipmap.icon;
       /*
     设置状态栏小图标
     */
        Beta.smallIconId = R.mipmap.icon;
        Beta.upgradeCheckPeriod = timeInterval; // 自动检测更新的周期
        // Downloaded packages go to the public Downloads directory on external storage.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        /**
         * 下载状态回调
         */
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // Both lengths are read and discarded, so progress is not reported anywhere.
                downloadTask.getTotalLength(); //总大小字节
                downloadTask.getSavedLength();
                //下载保持大小（加上上次断点续传的大小）
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                // Only the failure message is printed, and no retry is started here.
                System.out.println(s);
            }
        });
        //自定义更新界面时候使用
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        //通过回调接口设置界面初始化等操作
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                RecyclerView rv_update_content = (RecyclerView) view.findViewById(R.id.rv_update_content);
                // The confirm button in the custom layout is found by the tag beta_confirm_button,
                // which Beta uses to wire the confirm action, so upgrade_dialog must keep that
                // tag.
                TextView button = (TextView) view.findViewWithTag("beta_confirm_button");
                button.setText("立即更新");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rv_update_content.setLayoutManager(linearLayoutManager);
                // newFeature is split on literal dollar signs, escaped because $ is a regex
                // anchor; for example "Fix login$Faster sync" becomes two rows in the list.
                String[] contents = upgradeInfo.newFeature.split("\\$");
                UpdateAdapter adapter = new UpdateAdapter(contents, context);
                rv_update_content.setAdapter(adapter);
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
            }
        };

        //便于定位检查崩溃时,建议区分多渠道,以便查询每个渠道的版本
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(Constants.APP_CHANNEL);
        // Runs after every Beta field above is set, since the SDK reads them at init;
        // Constants.isDebug switches Bugly's debug mode.
        Bugly.init(context, "YOUR_BUGLY_APP_ID", Constants.isDebug, strategy);
    }

    public static void update(boolean showTip) {
        Beta.upgradeCheckPeriod = timeInterval;
        // Turns automatic checks on even if initBugly was given false.
        Beta.autoCheckUpgrade = true;
        Beta.canShowUpgradeActs.add(PandoraEntryActivity.class);
        // showTip is passed as the first argument, which marks the check as user-started, and
        // false as the second, so the check is not silent.
        Beta.checkUpgrade(showTip, false);
    }

}
