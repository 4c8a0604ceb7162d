/*
 * Runs the login screen, which offers account-and-password login, phone verification-code login,
 * and WeChat or QQ login through the Umeng SDK. Clicks reach onViewClicked and fan out from there.
 * The phone path requests a code, stores the returned code and the phone in fields, and
 * checkLoginData later compares the typed code against them. Every server call goes through
 * KalleHttpRequest with the shared cancelTag, and GsonWrapper parses the JSON. On success, one of
 * the two saveUserInfo overloads writes the user to the SP_NAME_USER preferences, posts a login
 * event and opens either course selection or the main screen, then closes this one.
 */
package com.bellanix.huaxia.project.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusLoginSucBean;
import com.bellanix.huaxia.project.model.normal.ThridLoginBean;
import com.bellanix.huaxia.project.model.request.RequestLoginPhoneBean;
import com.bellanix.huaxia.project.model.request.RequestLoginThirdBean;
import com.bellanix.huaxia.project.model.request.RequestUserPwdLoginBean;
import com.bellanix.huaxia.project.model.request.RequestVerficationCodeBean;
import com.bellanix.huaxia.project.model.response.ResponseLoginBean;
import com.bellanix.huaxia.project.model.response.ResponseThirdLoginBean;
import com.bellanix.huaxia.project.model.response.ResponseVerficationCodeBean;
import com.bellanix.huaxia.util.FormatUtils;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.CountdownView;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_userpwd_login)
    LinearLayout llUserpwdLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verfication)
    EditText etVerfication;
    @BindView(R.id.tv_getverfication)
    CountdownView tvGetverfication;
    @BindView(R.id.ll_phone_login)
    LinearLayout llPhoneLogin;
    @BindView(R.id.tv_login_way)
    TextView tvLoginWay;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Shared tag passed with every request this screen makes, so all of them can be addressed
     * together by that tag.
     */
    public static final String cancelTag = LoginActivity.class.getSimpleName();
    /**
     * Starts as true, but initView calls switchLoginWay, which flips it. The screen therefore
     * first opens in phone-code mode: true becomes false, the phone panel is shown and the link
     * reads 密码登陆.
     */
    boolean isUserPwdLogin = true; // 是否是用户名密码登录
    boolean isHidePwd = true; // 是否隐藏密码
    // 手机号登录
    String phone;
    /**
     * Both are set during the code request and read by checkLoginData. Phone login sends this
     * saved phone, not the field's current text, so editing the field after requesting a code does
     * not change which number logs in.
     */
    String txtVerficationCode;

    @Override
    protected int getContentResId() {
        // Sets the window to fullscreen as a side effect of supplying the layout id, which is why
        // initView pushes the close icon down.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Marks the app as no longer first-run each time this screen initialises.
        SPUtils.getInstance("SP_NAME_APP").put("SP_ISFIRST", false);
        // 适配全面屏
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivClose.getLayoutParams();
        // The cast requires ivClose's parent to be a LinearLayout. A top margin equal to the
        // status-bar height keeps the icon clear of the bar on the fullscreen window.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        ivClose.setLayoutParams(layoutParams);

        // Called once here to flip the initial mode and show the matching panel and labels.
        switchLoginWay();
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvProtocol.getPaint().setAntiAlias(true);//抗锯齿
    }

    @OnClick({R.id.tv_getverfication, R.id.tv_login, R.id.tv_login_way, R.id.tv_forget_pwd, R.id.tv_regist, R.id.iv_wechat_login, R.id.iv_qq_login,
            R.id.iv_close, R.id.iv_show_pwd, R.id.tv_protocol})
    public void onViewClicked(View view) {
        // Dispatches the ten bound ids. The third-party cases pass 0 for WeChat and 1 for QQ to
        // thirdLogin.
        switch (view.getId()) {
            case R.id.tv_getverfication: // 获取验证码
                checkPhone();
                break;
            case R.id.tv_login: // 登录
                checkLoginData();
                break;
            case R.id.tv_login_way: // 切换登录方式
                switchLoginWay();
                break;
            case R.id.tv_forget_pwd: // 忘记密码
                VerifyPhoneActivity.toThis(mContext, VerifyPhoneActivity.TYPE_FORGET);
                break;
            case R.id.tv_regist: // 去注册
                VerifyPhoneActivity.toThis(mContext, VerifyPhoneActivity.TYPE_REGIST);
                break;
            case R.id.iv_wechat_login: // 微信登录
                thirdLogin(0);
                break;
            case R.id.iv_qq_login: // QQ登录
                thirdLogin(1);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_show_pwd:
                // isHidePwd is flipped only after the new icon and transformation are applied, so
                // the branch always reads the state being left.
                if (isHidePwd) { // 隐藏 --》 显示
                    ivShowPwd.setImageResource(R.drawable.icon_eye_open);
                    HideReturnsTransformationMethod showPass = HideReturnsTransformationMethod.getInstance();
                    etPwd.setTransformationMethod(showPass);
                } else { // 显示 --》 隐藏
                    ivShowPwd.setImageResource(R.drawable.icon_eye_close);
                    PasswordTransformationMethod hidePass = PasswordTransformationMethod.getInstance();
                    etPwd.setTransformationMethod(hidePass);
                }
                isHidePwd = !isHidePwd;
                // 重新确定光标位置
                int pos = etPwd.getText().toString().length();
                // Swapping the transformation method can move the caret. Setting it to the text
                // length puts it after the last character, e.g. at position 8 for an
                // eight-character password.
                etPwd.setSelection(pos);
                break;
            case R.id.tv_protocol:
                showPermissionProtocol();
                break;
        }
    }

    private void showPermissionProtocol() {
        // Inflated without a parent because the dialog hosts it through customView.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_permission_protocol, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(this).customView(contentView, false).show();
        WebView webView = contentView.findViewById(R.id.webView);
        webView.loadUrl("http://www.privacy-policy.example/ysxy.html");

        // The shared dialog layout also has read and agree buttons. Here they are hidden and only
        // a close button is shown, so this dialog just displays the page.
        contentView.findViewById(R.id.tvRead).setVisibility(View.GONE);
        contentView.findViewById(R.id.tvAgree).setVisibility(View.GONE);
        TextView tvExit = contentView.findViewById(R.id.tvExit);
        tvExit.setVisibility(View.VISIBLE);
        tvExit.setText("关闭");
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * 检查手机号
     */
    private void checkPhone() {
        // A code is good only for the phone it was sent to: asking again drops the old one.
        txtVerficationCode = null;
        // Trimmed before validation. An empty or malformed number stops here and resets the
        // countdown view without sending any request.
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !FormatUtils.isMobileNO(phone)) {
            tvGetverfication.resetState();
            ToastUtils.show("手机号输入不正确");
            return;
        }
        sendVerifacationCode();
    }

    /**
     * 获取验证码
     */
    private void sendVerifacationCode() {
        // The second constructor argument is passed as given. On success, the code from valiDate
        // is stored for the later local comparison. A non-200 status, an empty valiDate, a null
        // parse result or a request failure each show a message and reset the countdown view.
        KalleHttpRequest.request(new RequestVerficationCodeBean(phone, 4), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String success) {
                L.Li(success);
                ResponseVerficationCodeBean bean = GsonWrapper.instanceOf()
                        .parseJson(success, ResponseVerficationCodeBean.class);
                if (bean != null) {
                    if (bean.statusCode == 200 && !TextUtils.isEmpty(bean.valiDate)) {
                        txtVerficationCode = bean.valiDate;
                    } else {
                        ToastUtils.show(bean.message);
                        tvGetverfication.resetState();
                    }
                } else {
                    ToastUtils.show("网络请求失败，请稍后重试");
                    tvGetverfication.resetState();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
                tvGetverfication.resetState();
            }
        });
    }

    /**
     * 校验登录数据
     */
    private void checkLoginData() {
        // Password mode checks only that the trimmed fields are non-empty. The password is trimmed
        // too, so leading or trailing spaces are never sent.
        if (isUserPwdLogin) { // 用户名密码登录
            String userName = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.show("用户名不能为空");
                return;
            }
            String pwd = etPwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show("密码不能为空");
                return;
            }
            loginUserPwd(new RequestUserPwdLoginBean(userName, pwd));
        } else { // 手机号登录
            // Phone mode needs a completed code request: the saved phone and the stored code must
            // both be present, and the typed code must match exactly. Only then is a request
            // carrying just the phone sent.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(txtVerficationCode)) {
                ToastUtils.show("请先获取验证码");
                return;
            }
            String verficationCode = etVerfication.getText().toString().trim();
            if (TextUtils.isEmpty(verficationCode)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (!verficationCode.equals(txtVerficationCode)) {
                ToastUtils.show("验证码不正确");
                return;
            }
            // Reuses loginUserPwd because both request beans share the same response handling.
            loginUserPwd(new RequestLoginPhoneBean(phone));
        }
    }

    /**
     * 登录
     */
    private void loginUserPwd(Object requestBean) {
        // Serves both login modes, since it accepts any request bean. onStart disables the login
        // button and onFinish re-enables it, so a second tap cannot start a parallel request while
        // one is running.
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                tvLogin.setEnabled(false);
            }

            @Override
            public void onSucess(String success) {
                L.Li(success);
                ResponseLoginBean bean = GsonWrapper.instanceOf()
                        .parseJson(success, ResponseLoginBean.class);
                // Success needs a parsed body, status 200 and a student object. Anything else is
                // treated as a rejected login.
                if (bean != null && bean.statusCode == 200 && bean.student != null) {
                    saveUserInfo(bean);
                } else {
                    // The mode is read when the response arrives, and it decides which message and
                    // follow-up apply.
                    if (isUserPwdLogin) {
                        ToastUtils.show("账号或密码错误，请重新输入");
                    } else {
                        ToastUtils.show("该手机号还未注册，请先注册");

                        // In phone mode, a failed login is taken to mean an unregistered number.
                        // The countdown resets and registration opens with the saved phone.
                        tvGetverfication.resetState();
                        // 手机号码未注册, 跳转到注册页面
                        RegistActivity.toTHis(mContext, phone);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
                tvLogin.setEnabled(true);
            }


        });
    }

    /**
     * 保存数据
     */
    private void saveUserInfo(ResponseThirdLoginBean bean) {
        // 保存数据
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERID", bean.data.id);
        // Third-party overload. It stores id, name, phone, avatar and token from bean.data, but
        // not the user type or real name, which only the account overload writes.
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERNAME", bean.data.studentName);
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERPHONE", bean.data.studentPhone);
        SPUtils.getInstance("SP_NAME_USER").put("SP_HEADIMG", bean.data.studentHeadPic);
        SPUtils.getInstance("SP_NAME_USER").put("SP_LOGINTOKEN", bean.data.studentAndroidToken);
        // Login time is stored as epoch milliseconds.
        SPUtils.getInstance("SP_NAME_USER").put("SP_LOGIN_TIME",new Date().getTime());
        EventBus.getDefault().post(new EventBusLoginSucBean());

        // -1 is the default returned when no course type has been saved. A first login therefore
        // goes to course selection with 0, 0, and otherwise the main screen opens. Either way,
        // this screen finishes.
        if (SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID", -1) == -1) { // 未选择过考试类型
            SelectCourseTypeActivity.toThis(mContext, 0, 0);
        } else {
            MainActivity.toThis(mContext);
        }
        finish();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(ResponseLoginBean bean) {
        // 保存数据
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERID", bean.student.id);
        // Fields come from bean.student, which loginUserPwd has already checked is non-null.
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERNAME", bean.student.studentName);
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERPHONE", bean.student.studentPhone);
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERTYPE", bean.student.studentType);
        SPUtils.getInstance("SP_NAME_USER").put("SP_REALNAME", bean.student.realName);
        SPUtils.getInstance("SP_NAME_USER").put("SP_HEADIMG", bean.student.studentPortrait);
        SPUtils.getInstance("SP_NAME_USER").put("SP_LOGINTOKEN", bean.student.token);
        SPUtils.getInstance("SP_NAME_USER").put("SP_LOGIN_TIME",new Date().getTime());

        // Posted only after every preference write above has been issued.
        EventBus.getDefault().post(new EventBusLoginSucBean());

        if (SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID", -1) == -1) { // 未选择过考试类型
            SelectCourseTypeActivity.toThis(mContext, 0, 0);
        } else {
            MainActivity.toThis(mContext);
        }
        finish();
    }


    /**
     * 切换登录方式
     */
    private void switchLoginWay() {
        // Toggles rather than sets, so each call swaps modes. The link text names the other mode,
        // and the forgot-password link shows only in password mode.
        isUserPwdLogin = !isUserPwdLogin;
        if (isUserPwdLogin) { // 用户名密码登录
            llUserpwdLogin.setVisibility(View.VISIBLE);
            llPhoneLogin.setVisibility(View.GONE);

            tvLoginWay.setText("验证码登陆");
            tvForgetPwd.setVisibility(View.VISIBLE);
        } else { // 手机号登录
            llUserpwdLogin.setVisibility(View.GONE);
            llPhoneLogin.setVisibility(View.VISIBLE);

            tvLoginWay.setText("密码登陆");
            tvForgetPwd.setVisibility(View.GONE);
        }
    }

    /**
     * 第三方登录
     *
     * @param type 0 微信, 1 QQ
     */
    private void thirdLogin(int type) {
        SHARE_MEDIA share_media;
        // Any type other than 0 maps to QQ here.
        if (type == 0) { // 微信登录
            share_media = SHARE_MEDIA.WEIXIN;
        } else {
            share_media = SHARE_MEDIA.QQ;
        }
        UMShareAPI.get(this.getApplicationContext()).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                startMyDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                L.Li("onStart=================" + share_media + "==" + i + "==" + map);
                stopMyDialog();
                ThridLoginBean bean = null;
                // WeChat sends unionid with type code 2, and QQ sends openid with type code 1. Any
                // type other than 0 or 1 leaves bean null and shows 未知错误.
                if (type == 0) {
                    bean = new ThridLoginBean(map.get("screen_name"), map.get("profile_image_url"),
                            map.get("unionid"), 2);
                } else if (type == 1) {
                    bean = new ThridLoginBean(map.get("screen_name"), map.get("profile_image_url"),
                            map.get("openid"), 1);
                }
                if (bean == null) {
                    ToastUtils.show("未知错误");
                    return;
                }
                loginInWithThird(bean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                L.Li("onError=================" + share_media + "==" + i + "==" + throwable.getMessage());
                // Every outcome callback closes the progress dialog opened in onStart.
                stopMyDialog();
                ToastUtils.show(throwable.getMessage() + ",请联系客服");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                L.Li("onCancel=================" + share_media + "==" + i);
                stopMyDialog();
                ToastUtils.show("取消登陆");
            }
        });
    }

    /**
     * 第三方登录
     */
    private void loginInWithThird(ThridLoginBean thridLoginBean) {
        // Only openid and type go to the server. The full bean, with name and avatar, is kept for
        // the bind flow.
        KalleHttpRequest.request(new RequestLoginThirdBean(thridLoginBean.openid, thridLoginBean.type), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String success) {
                L.Li(success);
                ResponseThirdLoginBean bean = GsonWrapper.instanceOf()
                        .parseJson(success, ResponseThirdLoginBean.class);
                if (bean != null) {
                    // A parsed reply without status 200 and data is taken as an unbound account.
                    // It opens the phone-binding flow and passes along the third-party details.
                    if (bean.statusCode == 200 && bean.data != null) {
                        // 登录成功
                        saveUserInfo(bean);
                    } else {
                        ToastUtils.show("还未绑定本平台账号，请先绑定。");
                        VerifyPhoneActivity.toThis(mContext, VerifyPhoneActivity.TYPE_BIND, thridLoginBean);
                    }
                } else {
                    ToastUtils.show("未知错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to UMShareAPI, which the Umeng SDK needs to finish the
        // authorisation started in thirdLogin and fire its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public static void toThis(Context mContext) {
        // Plain launcher that adds no extras to the intent.
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

}
