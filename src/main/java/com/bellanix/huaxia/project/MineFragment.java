package com.bellanix.huaxia.project;

import android.view.View;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.project.person.MyAccountActivity;
import com.bellanix.huaxia.project.person.MyOrderActivity;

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
        mainView.findViewById(R.id.tv_my_account).setOnClickListener(this);
        mainView.findViewById(R.id.tv_my_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_account:
                MyAccountActivity.toThis(mContext);
                break;
            case R.id.tv_my_order:
                MyOrderActivity.toThis(mContext);
                break;
        }
    }
}
