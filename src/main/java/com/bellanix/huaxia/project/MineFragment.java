package com.bellanix.huaxia.project;

import android.view.View;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;

/**
 * 文件描述：我的，进入账户相关页面
 */
public class MineFragment extends BaseFragment {

    @Override
    public int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initContentView(View mainView) {
    }

    @Override
    public void onClick(View v) {
    }
}
