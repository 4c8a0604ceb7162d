/*
 * Lets the user edit the stored real name. initView fills the edit box from the "SP_NAME_USER"
 * preferences, and the right title button runs checkData, which rejects empty or one-character
 * input and passes the trimmed name to submit. submit sends the name and the stored user id
 * through KalleHttpRequest. Only a parsed reply with statusCode 200 writes the new name back to
 * preferences and closes the screen. The save button is disabled in onStart and enabled again in
 * onFinish, so it cannot be tapped while a request is pending.
 */
package com.bellanix.huaxia.project.person;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestModifyRealNameBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.AutoDeleteEditText;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

public class ModifyUserRealNameActivity extends BaseActivity {
    /**
     * Tag passed with every request this screen sends; its value is the simple class name.
     */
    public static final String cancelTag = ModifyUserRealNameActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView titleTxt;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.username)
    AutoDeleteEditText username;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        //标题
        titleTxt.setText("修改姓名");
        //保存按钮
        titleTvRight.setText("保存");
        // The right title view starts visible, enabled and clickable; submit toggles the same
        // enabled and clickable pair off and back on around each request.
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setEnabled(true);
        titleTvRight.setClickable(true);

        //显示已保存的真实姓名
        String realName = SPUtils.getInstance("SP_NAME_USER").getString("SP_REALNAME");
        username.setText(realName);

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_modify_realname;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                checkData();
                break;
        }
    }

    /**
     * 校验输入的真实姓名
     */
    private void checkData() {
        // The text is trimmed before both checks, so input of only spaces counts as empty. Length
        // is measured after trimming, so "  A " fails the two-character minimum.
        String txtRealName = username.getText().toString().trim();
        if (TextUtils.isEmpty(txtRealName)) {
            ToastUtils.show("真实姓名不能为空");
            return;
        } else if (txtRealName.length() < 2) {
            ToastUtils.show("请输入正确的真实姓名");
            return;
        }
        submit(txtRealName);
    }

    /**
     * 提交修改后的真实姓名
     *
     * @param txtRealName 新的真实姓名
     */
    private void submit(String txtRealName) {
        // The user id comes from the same preferences file as the stored real name.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestModifyRealNameBean(txtRealName, userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // Disabling the button while the request is pending stops repeat submits; onFinish
                // turns it back on.
                titleTvRight.setEnabled(false);
                titleTvRight.setClickable(false);
            }

            @Override
            public void onSucess(String result) {
                // A null parse result is treated as an unreadable reply and gets the generic error
                // toast. Any statusCode other than 200 shows the server's own message instead.
                ResponseCodeAndMsgBean responseCodeAndMsgBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (responseCodeAndMsgBean != null) {
                    if (200 == responseCodeAndMsgBean.statusCode) {
                        ToastUtils.show("保存成功");
                        // Preferences change only after the server accepts the new name, and
                        // initView reads this key the next time the screen opens.
                        SPUtils.getInstance("SP_NAME_USER").put("SP_REALNAME", txtRealName);
                        finish();
                    } else {
                        ToastUtils.show(responseCodeAndMsgBean.message);
                    }
                } else {
                    ToastUtils.show("未知错误， 请稍后重试");
                }

            }

            @Override
            public void onFailure(Exception e) {
                // Only a toast is shown here; the button and the progress dialog are restored in
                // onFinish.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Undoes onStart by re-enabling save and hiding the progress dialog.
                titleTvRight.setEnabled(true);
                titleTvRight.setClickable(true);
                stopMyDialog();
            }
        });
    }

    /**
     * Opens this screen with a plain Intent that carries no extras; the current name is read from
     * preferences rather than passed in.
     */
    public static final void toThis(Context context) {
        context.startActivity(new Intent(context, ModifyUserRealNameActivity.class));
    }
}
