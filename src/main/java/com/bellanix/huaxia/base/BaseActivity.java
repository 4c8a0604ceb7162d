/*
 * Base for the app's activities. onCreate sets the layout from getContentResId, binds views,
 * registers the activity with the application and wires the optional rl_net_error panel to
 * onClick. It then calls initView, initData and initListener in that order. onDestroy reverses
 * this: it unregisters, cancels requests tagged with cancelTag and closes the loading dialog. The
 * helpers below show or hide the panel with a message and an icon.
 */
package com.bellanix.huaxia.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellanix.huaxia.HXApplication;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.view.LoadingView;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected HXApplication app;
    protected RelativeLayout rl_net_error;

    protected Activity mContext;

    /**
     * The tag is the runtime subclass's simple name, so every request an activity sends with it is
     * cancelled together in onDestroy; two live instances of the same class share one tag.
     */
    protected final String cancelTag = this.getClass().getSimpleName();
    private LoadingView myloading;

    protected ViewGroup root_viewGroup;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before ButterKnife.bind and every findViewById, because they look up
        // views in the layout it inflates.
        setContentView(getContentResId());
        // 初始化页面通知组件
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        mContext = this;
        // The panel is optional: layouts without it get null here, and every error helper then
        // does nothing.
        rl_net_error = findViewById(R.id.rl_net_error);
        if (rl_net_error != null) {
            rl_net_error.setOnClickListener(this);
        }

        app = (HXApplication) getApplication();
        app.addActivity(this);
        root_viewGroup = findViewById(R.id.rl_net_error);
        if (root_viewGroup != null) {
            root_viewGroup.setOnClickListener(this);
        }
        // Subclass hooks run last, so the bound fields, mContext and app are already set when they
        // run.
        initView();
        initData();
        initListener();
    }

    protected abstract int getContentResId();

    protected abstract void initView();

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        app.finishActivity(this);
        // The onDestroy methods of BaseActivity and BaseFragment both cancel through this call
        // using their class-name tag.
        KalleHttpRequest.cancle(cancelTag);
        stopMyDialog();
        try {
            super.onDestroy();
        } catch (Exception ex) {
        }

    }

    /**
     * 显示等待加载
     */
    public void startMyDialog() {
        // Showing a dialog on a destroyed or finishing activity is skipped silently. The dialog is
        // created once and reused until stopMyDialog clears it.
        if (mContext == null){
            return;
        }
        // 界面被销毁不显示
        if (isDestroyed()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (myloading == null) {
            myloading = LoadingView.createLoadingDialog(mContext);
        }
        myloading.show();
    }

    /**
     * 隐藏等待加载
     */
    public void stopMyDialog() {
        if (myloading != null) {
            try {
                // Errors from dismiss are ignored. Clearing the field afterwards makes the next
                // startMyDialog build a new dialog.
                myloading.dismiss();
            } catch (Exception e) {

            }
            myloading = null;
        }
    }

    /**
     * 返回按钮操作
     */
    @Override
    public void onBackPressed() {

        // While the loading dialog is showing, back finishes the activity; super.onBackPressed
        // still runs afterwards in both cases.
        if (myloading != null && myloading.isShowing()) {
            finish();
        }
        super.onBackPressed();
    }

    //------------------------------------错误页面的控制----------------------------------------

    /**
     * 显示暂无数据界面
     */
    protected void showNotData(String msg){
        // Each helper assumes that a layout with rl_net_error also contains tv_warning and
        // iv_empty. If it does not, findViewById returns null and the chained call throws.
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_warning))
                    .setText(msg);
            ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_warning_empty);
        }
    }

    protected void showNotData() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_warning))
                    .setText(R.string.net_empty);
            ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_warning_empty);
        }
    }

    /**
     * 显示异常问题的界面
     */
    protected void showNetError(String msg) {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_warning))
                    .setText(msg);
            ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_net_error);
        }
    }

    protected void showNetError() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_warning))
                    .setText(R.string.net_error);
            ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_net_error);
        }
    }

    /**
     * 显示自定义提示的界面
     */
    protected void showWarningWithMsgAndImgRes(String msg, int imgRes) {
        // Same as the other helpers, but the caller picks both the text and the drawable resource.
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_warning))
                    .setText(msg);
            ((ImageView) findViewById(R.id.iv_empty)).setImageResource(imgRes);
        }
    }

    /**
     * 影藏错误页面
     */
    protected void hideNetError() {
        if (rl_net_error != null) {
            // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
            rl_net_error.setVisibility(View.GONE);
        }
    }

}
