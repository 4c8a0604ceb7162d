/*
 * Shows an online customer-service chat page in an AdvancedWebView under a fixed title, and the
 * back icon closes the screen. The layout comes from getContentResId, and initView sets up the
 * bound title and web view. The activity's resume, pause and destroy callbacks are forwarded to
 * the web view.
 */
package com.bellanix.huaxia.project.common;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.view.AdvancedWebView;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

public class OnLineServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    AdvancedWebView wvContent;

    @Override
    protected int getContentResId() {
        return R.layout.activity_online_service;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent with an alpha of 60, so the title area sits under it.
        StatusBarUtil.setTranslucent(this, 60);

        tvTitle.setText("在线客服");
        wvContent.loadUrl("http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=9693f8&hidetitle=1");

    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        wvContent.onResume();
    }

    @Override
    public void onPause() {
        // The web view is paused and destroyed before the superclass call, while the activity is
        // still intact. On resume the order is reversed, so the activity resumes first.
        wvContent.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        wvContent.onDestroy();
        super.onDestroy();
    }

}
