/*
 * Shows the account menu: each row opens its own screen through one shared click handler. The top
 * row serves both as the login entry and as the user-name display. The name is reread from stored
 * preferences on every resume, so it updates after the user returns from the login screen.
 */
package com.bellanix.huaxia.project;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.project.person.LoginActivity;
import com.bellanix.huaxia.project.person.ModifyPwdActivity;
import com.bellanix.huaxia.project.person.ModifyUserRealNameActivity;
import com.bellanix.huaxia.project.person.MyAccountActivity;
import com.bellanix.huaxia.project.person.MyOrderActivity;
import com.bellanix.huaxia.util.SPUtils;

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
        // The fragment itself is the listener, and onClick dispatches on the view id.
        mainView.findViewById(R.id.tv_mine_login).setOnClickListener(this);
        mainView.findViewById(R.id.tv_mine_modify_pwd).setOnClickListener(this);
        mainView.findViewById(R.id.tv_mine_modify_realname).setOnClickListener(this);
        mainView.findViewById(R.id.tv_my_account).setOnClickListener(this);
        mainView.findViewById(R.id.tv_my_order).setOnClickListener(this);
    }

    /**
     * An empty or missing stored name falls back to the login label.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 登录后显示学员名
        String userName = SPUtils.getInstance("SP_NAME_USER").getString("SP_USERNAME");
        ((TextView) viewContent.findViewById(R.id.tv_mine_login)).setText(TextUtils.isEmpty(userName) ? "登录" : userName);
    }

    @Override
    public void onClick(View v) {
        // Clicks from ids without a case here are ignored.
        switch (v.getId()) {
            // The row opens the login screen whether or not a name is already shown.
            case R.id.tv_mine_login: // 登录
                LoginActivity.toThis(mContext);
                break;
            case R.id.tv_mine_modify_pwd: // 修改密码
                ModifyPwdActivity.toThis(mContext, ModifyPwdActivity.FROMWHERE_MODIFY);
                break;
            case R.id.tv_mine_modify_realname: // 修改姓名
                ModifyUserRealNameActivity.toThis(mContext);
                break;
            case R.id.tv_my_account: // 我的账户
                MyAccountActivity.toThis(mContext);
                break;
            case R.id.tv_my_order: // 我的订单
                MyOrderActivity.toThis(mContext);
                break;
        }
    }
}
