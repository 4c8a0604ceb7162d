/*
 * Collects a user name and a password typed twice for a phone number passed in by the previous
 * screen, validates them and sends a registration request. toTHis puts the phone into the intent
 * extra that initView reads; if the phone is missing or empty, the screen shows a toast and
 * closes. The next button runs checkData, which stops with a toast at the first rule that fails,
 * and then register. register disables the button while the request runs and closes the screen
 * when the status is 200. Two eye icons toggle whether each password field shows its text.
 */
package com.bellanix.huaxia.project.person;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestRegistBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

public class RegistActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.iv_show_pwd_again)
    ImageView ivShowPwdAgain;

    String phone;

    @Override
    protected void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivClose.getLayoutParams();
        // The close icon gets the status bar height as its top margin, so it sits below where the
        // status bar would be in this fullscreen window.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        ivClose.setLayoutParams(layoutParams);
        // The key must match the one used in toTHis.
        phone = getIntent().getStringExtra("INTENT_EXTRA_PHONE");
        if(TextUtils.isEmpty(phone)){
            ToastUtils.show("未知错误，请稍后重试");
            finish();
        }
    }

    @Override
    protected int getContentResId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_regist;
    }

    //显示密码的开关
    boolean isHidePwd = false;
    boolean isHidePwdAgain = false;
    /**
     * Both flags start false, so the first tap on an eye icon masks its field and shows the
     * closed-eye icon, and the next tap reveals the text again.
     */
    @OnClick({R.id.iv_close, R.id.tv_next,R.id.iv_show_pwd,R.id.iv_show_pwd_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_show_pwd: //显示密码的开关
                if(isHidePwd){
                    ivShowPwd.setImageResource(R.drawable.icon_eye_open);
                    HideReturnsTransformationMethod instance = HideReturnsTransformationMethod.getInstance();
                    etPwd.setTransformationMethod(instance);
                }else{
                    ivShowPwd.setImageResource(R.drawable.icon_eye_close);
                    PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();
                    etPwd.setTransformationMethod(instance);
                }
                isHidePwd = !isHidePwd;
                // After the transformation changes, the cursor is placed back at the end of the
                // text.
                int length = etPwd.getText().toString().length();
                etPwd.setSelection(length);
                break;
            case R.id.iv_show_pwd_again: //显示密码的开关
                if(isHidePwdAgain){
                    ivShowPwdAgain.setImageResource(R.drawable.icon_eye_open);
                    HideReturnsTransformationMethod instance = HideReturnsTransformationMethod.getInstance();
                    etPwdAgain.setTransformationMethod(instance);
                }else{
                    ivShowPwdAgain.setImageResource(R.drawable.icon_eye_close);
                    PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();
                    etPwdAgain.setTransformationMethod(instance);
                }
                isHidePwdAgain = !isHidePwdAgain;
                int length2 = etPwdAgain.getText().toString().length();
                etPwdAgain.setSelection(length2);
                break;
            case R.id.tv_next:
                checkData();
                break;
            default:
        }
    }

    private void checkData() {
        // All three inputs are trimmed, so surrounding spaces neither count toward the length rule
        // nor cause a mismatch. The trimmed password is the one that gets sent.
        String userName = etUserName.getText().toString().trim();
        if(TextUtils.isEmpty(userName)){
            ToastUtils.show("用户名不能为空");
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            ToastUtils.show("密码不能为空");
            return;
        }
        // The password needs at least six characters: "abc12" (5) is rejected and "abc123" (6)
        // passes.
        if(pwd.length()<6){
            ToastUtils.show("密码必须在6位以上");
            return;
        }
        String pwdAgain = etPwdAgain.getText().toString().trim();
        // Because pwd is known to be non-empty at this point, an empty second field always fails
        // this check.
        if(!pwd.equals(pwdAgain)){
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        L.Li(userName);
        register(userName,pwd);
    }

    private void register(String userName, String pwd) {
        // The phone number comes from the intent, not from any input on this screen.
        KalleHttpRequest.request(new RequestRegistBean(phone, userName, pwd), cancelTag,new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // Disabling next while the request runs blocks repeat submissions; onFinish
                // enables it again.
                tvNext.setEnabled(false);
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseCodeAndMsgBean re = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if(re!=null){
                    if(re.statusCode==200){
                        ToastUtils.show("注册成功,请登陆");
                        // On success the screen closes and the toast asks the user to log in.
                        finish();
                    }else{
                        ToastUtils.show(re.message);
                    }
                }else{
                    ToastUtils.show("网络请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                tvNext.setEnabled(true);
            }
        });

    }

    /**
     * The caller must supply the phone number; passing null or an empty string makes initView
     * close the screen at once.
     */
    public static void toTHis(Context context,String phone) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra("INTENT_EXTRA_PHONE",phone);
        context.startActivity( intent );
    }
}
