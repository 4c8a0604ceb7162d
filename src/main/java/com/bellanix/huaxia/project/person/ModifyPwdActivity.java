/*
 * Lets the user set a new password in one of two modes, chosen by the launching intent. Reset mode
 * needs a phone number passed in and hides the old-password row; change mode needs the old
 * password and the stored user id. initView reads the mode, the eye icons toggle masking on the
 * three password fields, and the next button runs chekData, which validates the input and then
 * sends either a forget or a modify request through KalleHttpRequest. Both requests disable the
 * next button and show a progress dialog until onFinish, and they close the screen only on status
 * code 200. The close icon and the back key both open a confirmation dialog instead of leaving
 * directly.
 */
package com.bellanix.huaxia.project.person;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestForgetPwdBean;
import com.bellanix.huaxia.project.model.request.RequestModifyPwdBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

public class ModifyPwdActivity extends BaseActivity {

    /**
     * Mode values carried in the INTENT_EXTRA_FROMWHERE extra. toThis writes them and initView
     * reads them back.
     */
    public static final int FROMWHERE_FORGET = 0;//忘记密码
    public static final int FROMWHERE_MODIFY = 1;//修改密码

    /**
     * Set once in initView and read again by chekData to choose which checks and which request
     * apply.
     */
    int fromWhere;
    /**
     * Only filled in reset mode, where initView requires it to be non-empty or the screen closes.
     */
    String phone;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_oldpwd)
    EditText etOldpwd;
    @BindView(R.id.iv_show_old_pwd)
    ImageView ivShowOldPwd;
    @BindView(R.id.ll_oldpwd)
    LinearLayout llOldpwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_show_pwd_again)
    ImageView ivShowPwdAgain;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Each flag is true while its field is masked. Starting at false means the first tap on an eye
     * icon masks the field and shows the closed-eye image.
     */
    boolean isHideOldPwd = false;
    boolean isHidePwd = false;
    boolean isHidePwdAgain = false;
    @BindView(R.id.tv_notify)
    TextView tvNotify;

    @Override
    protected void initView() {
        // Pushes the close icon down by the status bar height. The cast requires ivClose to sit
        // directly inside a LinearLayout, otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivClose.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        ivClose.setLayoutParams(layoutParams);

        //获取从何处来
        fromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", -1);
        // -1 is the default returned when the extra is absent, for example when the screen is
        // started by an intent built without toThis.
        if (fromWhere == -1) {
            ToastUtils.show("未知错误，请稍后重试");
            finish();
            return;
        } else if (fromWhere == FROMWHERE_FORGET) {
            // Reset mode has no old password, so its row is removed from the layout entirely
            // (GONE, not merely invisible).
            llOldpwd.setVisibility(View.GONE);

            //获取手机号
            phone = getIntent().getStringExtra("INTENT_EXTRA_PHONE");
            // TextUtils.isEmpty treats both null and "" as missing, so toThis(context,
            // FROMWHERE_FORGET) without a phone closes the screen right away.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("未知错误,请稍后重试");
                finish();
                return;
            }
        } else if (fromWhere == FROMWHERE_MODIFY) {
            // Only change mode shows the notice text.
            tvNotify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentResId() {
        // Adds the fullscreen window flag as a side effect each time the layout id is requested.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏，隐藏status bar
        return R.layout.activity_modify_pwd;
    }

    /**
     * A single handler serves all five clickable ids; the binding class forwards each of their
     * clicks here.
     */
    @OnClick({R.id.iv_close, R.id.iv_show_old_pwd, R.id.iv_show_pwd, R.id.iv_show_pwd_again, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                showExitDialog();
                break;
            case R.id.iv_show_old_pwd://显示旧密码
                // A tap flips between masked and plain text: when the flag is true the field
                // becomes plain text, otherwise it is masked, and then the flag is inverted to
                // match.
                if (isHideOldPwd) {//如果处于隐藏密码状态，将它变为显示密码状态
                    ivShowOldPwd.setImageResource(R.drawable.icon_eye_open);
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();//明文显示
                    etOldpwd.setTransformationMethod(hideReturnsTransformationMethod);
                } else {//将它变成隐藏密码
                    ivShowOldPwd.setImageResource(R.drawable.icon_eye_close);
                    PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    etOldpwd.setTransformationMethod(passwordTransformationMethod);
                }
                isHideOldPwd = !isHideOldPwd;
                //切换后将EditText光标置于末尾
                CharSequence charOldSequence = etOldpwd.getText().toString();
                int indexOldSeq = charOldSequence.length();
                etOldpwd.setSelection(indexOldSeq);
                break;
            case R.id.iv_show_pwd://显示密码
                if (isHidePwd) {//如果处于隐藏密码状态，将它变为显示密码状态
                    ivShowPwd.setImageResource(R.drawable.icon_eye_open);
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();//明文显示
                    etPwd.setTransformationMethod(hideReturnsTransformationMethod);
                } else {//将它变成隐藏密码
                    ivShowPwd.setImageResource(R.drawable.icon_eye_close);
                    PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    etPwd.setTransformationMethod(passwordTransformationMethod);
                }
                isHidePwd = !isHidePwd;
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etPwd.getText().toString();
                int indexSeq = charSequence.length();
                etPwd.setSelection(indexSeq);
                break;
            // Same toggle as above, applied to the confirmation field.
            case R.id.iv_show_pwd_again://显示密码2
                if (isHidePwdAgain) {//如果处于隐藏密码状态，将它变为显示密码状态
                    ivShowPwdAgain.setImageResource(R.drawable.icon_eye_open);
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();//明文显示
                    etPwdAgain.setTransformationMethod(hideReturnsTransformationMethod);
                } else {//将它变成隐藏密码
                    ivShowPwdAgain.setImageResource(R.drawable.icon_eye_close);
                    PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    etPwdAgain.setTransformationMethod(passwordTransformationMethod);
                }
                isHidePwdAgain = !isHidePwdAgain;
                int indexPwdAgain = etPwdAgain.getText().toString().length();
                etPwdAgain.setSelection(indexPwdAgain);
                break;
            case R.id.tv_next:
                //验证数据
                chekData();
                break;
        }
    }

    /**
     * 验证数据
     */
    private void chekData() {
        // Reads the fields by id instead of through the bound fields; the ids are the same as
        // those of etOldpwd, etPwd and etPwdAgain. trim() drops surrounding spaces, so "  abc123 "
        // is both checked and sent as "abc123".
        String oldPwd = ((EditText) findViewById(R.id.et_oldpwd)).getText().toString().trim();
        String newPwd = ((EditText) findViewById(R.id.et_pwd)).getText().toString().trim();
        String newPwdAgain = ((EditText) findViewById(R.id.et_pwd_again)).getText().toString().trim();

        // Change-mode checks come first, and each check stops at its first failure with a toast.
        // Old "a1" with new "a1" stops here, while old "a1" with new "" passes this block and is
        // rejected by the empty check below.
        if (fromWhere == FROMWHERE_MODIFY) {
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.show("旧密码不能为空");
                return;
            }
            if (oldPwd.equals(newPwd)) {
                ToastUtils.show("新旧密码不能相同");
                return;
            }
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show("密码不能为空");
            return;
        } else {
            // Length is measured after trimming: "abc12" (5 characters) is rejected and "abc123"
            // (6) passes.
            if (newPwd.length() < 6) {
                ToastUtils.show("密码长度不能小于6");
                return;
            }
        }

        // The comparison is exact and case-sensitive, done after both entries are trimmed.
        if (!newPwd.equals(newPwdAgain)) {
            ToastUtils.show("第二次输入密码必须和第一次输入密码相同");
            return;
        }

        // The phone number from initView is used only by the reset request; the change request
        // uses the stored user id instead.
        if (fromWhere == FROMWHERE_FORGET) {
            forget(newPwd);
        } else if (fromWhere == FROMWHERE_MODIFY) {
            modify(oldPwd, newPwd);
        }
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     */
    private void modify(String oldPwd, String newPwd) {
        // The user id is read from the SP_NAME_USER preferences under SP_USERID, and the request
        // bean carries it together with both passwords.
        int userid = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestModifyPwdBean requestModifyPwdBean = new RequestModifyPwdBean(oldPwd, newPwd, userid);
        KalleHttpRequest.request(requestModifyPwdBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // The next button stays unclickable from onStart until onFinish re-enables it, so
                // a second tap cannot send a duplicate request meanwhile.
                tvNext.setClickable(false);
                startMyDialog();
            }

            @Override
            public void onSucess(String json) {
                // Only statusCode 200 counts as success. Any other code shows the server's message
                // and keeps the form open for another try, and a body that parses to null gets a
                // generic toast.
                ResponseCodeAndMsgBean responseCodeAndMsgBean = GsonWrapper.instanceOf().parseJson(json, ResponseCodeAndMsgBean.class);
                if (responseCodeAndMsgBean != null) {
                    int statusCode = responseCodeAndMsgBean.statusCode;
                    if (200 == statusCode) {
                        ToastUtils.show("修改成功");
                        finish();
                    } else {
                        String message = responseCodeAndMsgBean.message;
                        ToastUtils.show(message);
                    }
                } else {
                    ToastUtils.show("未知错误， 请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport errors show the exception's own message and leave the screen open.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                tvNext.setClickable(true);
                stopMyDialog();
            }
        });
    }

    /**
     * 忘记密码
     *
     * @param newPwd
     */
    private void forget(String newPwd) {
        //构造请求Bean
        RequestForgetPwdBean requestForgetPwdBean = new RequestForgetPwdBean(phone, newPwd);

        KalleHttpRequest.request(requestForgetPwdBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                tvNext.setClickable(false);
            }

            @Override
            public void onSucess(String json) {
                // The reset flow logs the raw response before parsing; after that it handles the
                // result the same way as modify.
                L.Li(json);
                ResponseCodeAndMsgBean responseCodeAndMsgBean = GsonWrapper.instanceOf().parseJson(json, ResponseCodeAndMsgBean.class);
                if (responseCodeAndMsgBean != null) {
                    int statusCode = responseCodeAndMsgBean.statusCode;
                    if (200 == statusCode) {
                        ToastUtils.show("修改成功");
                        finish();
                    } else {
                        String message = responseCodeAndMsgBean.message;
                        ToastUtils.show(message);
                    }
                } else {
                    ToastUtils.show("请求数据失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                tvNext.setClickable(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the activity does not close here; only the
            // dialog's exit button finishes it.
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("密码尚未修改，您是否继续修改")
                .positiveText("继续")
                .positiveColorRes(R.color.main_color)
                .negativeText("退出")
                .negativeColorRes(R.color.txt_more_gray)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        if (which == DialogAction.NEGATIVE) {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * 启动本Activity
     *
     * @param context
     * @param fromWhere 从何处来
     */
    public static void toThis(Context context, int fromWhere) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        context.startActivity(intent);
    }

    /**
     * 启动本Activity
     *
     * @param context
     * @param fromWhere 从何处来
     * @param phone     携带的数据
     */
    public static void toThis(Context context, int fromWhere, String phone) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_PHONE", phone);
        context.startActivity(intent);
    }
}
