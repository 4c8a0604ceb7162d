/*
 * Shows the course catalog for a single course passed in through the intent. toThis stores the
 * course under INTENT_EXTRA_ENTITY and starts the activity. initView reads the course back and
 * adds a VideoCatalogFragment built from it into fl_content. If the extra is missing, it shows an
 * error toast and closes instead.
 */
package com.bellanix.huaxia.project.video;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.project.video.fragment.VideoCatalogFragment;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

/**
 * 以点进来的形式 课程列表
 */

public class MyVideoCatalogActivity extends BaseActivity {
    @Override
    protected int getContentResId() {
        return R.layout.activity_myvideo_catalog;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("课程列表");

        ResponseAllVideoBean.DataBean bean = (ResponseAllVideoBean.DataBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        // Without the extra there is nothing to show, so the screen closes at once. The return
        // keeps the fragment from being added.
        if(bean == null) {
            L.Li("================bean=================");
            ToastUtils.show("未知错误，请重试");
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added, not replaced, into fl_content. It receives the bean read from the
        // intent together with the value 1.
        fragmentTransaction
                .add(R.id.fl_content, VideoCatalogFragment.getInstance(1, bean))
                .commit();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    public static void toThis(Context context, ResponseAllVideoBean.DataBean bean) {
        Intent intent = new Intent(context, MyVideoCatalogActivity.class);
        intent.putExtra("INTENT_EXTRA_ENTITY", bean);
        context.startActivity(intent);
    }
}
