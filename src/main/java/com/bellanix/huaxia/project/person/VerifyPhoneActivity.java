/*
 * Checks a phone number with a code before registration, password reset or binding a third-party
 * account. type comes from the intent and is also sent as the code type. checkPhone stores the
 * number, and the code from the server reply, in phone and txtVerficationCode. checkData later
 * compares the typed code with that stored value before moving on. Registration and reset open the
 * next screen and close. Binding sends the third-party data with the phone and, on success, saves
 * the login and routes to course selection or the main screen.
 */
package com.bellanix.huaxia.project.person;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bellanix.huaxia.project.model.request.RequestBindPhoneBean;
import com.bellanix.huaxia.project.model.request.RequestVerficationCodeBean;
import com.bellanix.huaxia.project.model.response.ResponseThirdLoginBean;
import com.bellanix.huaxia.project.model.response.ResponseVerficationCodeBean;
import com.bellanix.huaxia.util.FormatUtils;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.CountdownView;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证手机号：注册、绑定第三方账号、忘记密码，type 同时是获取验证码的类型
 */
public class VerifyPhoneActivity extends BaseActivity {
    /**
     * These values are also the code type sent to the server. Any other value, such as the -1
     * default, gets the reset title and no next step.
     */
    public static final int TYPE_REGIST = 0; // 注册
    public static final int TYPE_BIND = 1; // 第三方账号绑定手机号
    public static final int TYPE_FORGET = 3; // 忘记密码

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verfication)
    EditText etVerfication;
    @BindView(R.id.tv_getverfication)
    CountdownView tvGetverfication;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * type is fixed in initView. phone and txtVerficationCode are set by checkPhone and read by
     * checkData. thridLoginBean stays null unless the three-argument toThis started the screen.
     */
    int type;
    ThridLoginBean thridLoginBean;
    String phone;
    String txtVerficationCode;

    @Override
    protected int getContentResId() {
        // Sets the fullscreen flag on the window as a side effect before the layout id is
        // returned.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void initView() {
        // The cast needs ivClose's parent to be a LinearLayout. The top margin is set to the
        // status bar height so that the close button sits below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivClose.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        ivClose.setLayoutParams(layoutParams);

        type = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", -1);
        thridLoginBean = (ThridLoginBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        // For example, type 1 shows the bind title and 0 the register title, while 3 and any
        // unknown value fall through to the reset title.
        tvTitle.setText(type == TYPE_REGIST ? "注册" : type == TYPE_BIND ? "绑定手机号" : "找回密码");
    }

    @OnClick({R.id.iv_close, R.id.tv_getverfication, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_getverfication: // 获取验证码
                checkPhone();
                break;
            case R.id.tv_next:
                checkData();
                break;
        }
    }

    /**
     * 检查手机号
     */
    private void checkPhone() {
        // A code is good only for the phone it was sent to: asking again drops the old one.
        txtVerficationCode = null;
        // phone is saved before it is validated, and checkData uses this saved value, not whatever
        // the field holds later.
        phone = etPhone.getText().toString().trim();
        // An empty or invalid number resets the countdown view and sends no request.
        if (TextUtils.isEmpty(phone) || !FormatUtils.isMobileNO(phone)) {
            tvGetverfication.resetState();
            ToastUtils.show("手机号输入不正确");
            return;
        }
        KalleHttpRequest.request(new RequestVerficationCodeBean(phone, type), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String success) {
                L.Li(success);
                ResponseVerficationCodeBean bean = GsonWrapper.instanceOf().parseJson(success, ResponseVerficationCodeBean.class);
                // A code is kept only from a 200 reply with a non-empty valiDate. Otherwise the
                // server message is shown, or a fallback when parsing gave null, and the countdown
                // is reset.
                if (bean != null && bean.statusCode == 200 && !TextUtils.isEmpty(bean.valiDate)) {
                    txtVerficationCode = bean.valiDate;
                } else {
                    ToastUtils.show(bean != null ? bean.message : "网络请求失败，请稍后重试");
                    tvGetverfication.resetState();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request leaves txtVerficationCode null, so next stays blocked until a
                // later request succeeds.
                ToastUtils.show(e.getMessage());
                tvGetverfication.resetState();
            }
        });
    }

    /**
     * 校验验证码，再按类型进入下一步
     */
    private void checkData() {
        // Blocks until checkPhone has stored both a number and a code. An invalid number clears
        // the code, so this check also fails after one.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(txtVerficationCode)) {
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
        // Register and reset pass the stored phone on and close this screen. Binding keeps the
        // screen open until the request ends.
        if (type == TYPE_REGIST) {
            RegistActivity.toTHis(mContext, phone);
            finish();
        } else if (type == TYPE_FORGET) {
            ModifyPwdActivity.toThis(mContext, ModifyPwdActivity.FROMWHERE_FORGET, phone);
            finish();
        } else if (type == TYPE_BIND) {
            bindPhone();
        }
    }

    /**
     * 第三方账号绑定手机号，成功即登录
     */
    private void bindPhone() {
        // Needs thridLoginBean, which only the three-argument toThis supplies. Starting TYPE_BIND
        // without it makes these field reads throw a NullPointerException.
        RequestBindPhoneBean requestBean = new RequestBindPhoneBean(thridLoginBean.openid, thridLoginBean.name,
                thridLoginBean.headImg, phone, thridLoginBean.type);
        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
                // next stays disabled from onStart to onFinish, so a second bind can't be sent in
                // the meantime.
                tvNext.setEnabled(false);
            }

            @Override
            public void onSucess(String success) {
                L.Li(success);
                ResponseThirdLoginBean bean = GsonWrapper.instanceOf().parseJson(success, ResponseThirdLoginBean.class);
                // data must also be non-null, because saveUserInfo reads every value from it.
                if (bean != null && bean.statusCode == 200 && bean.data != null) {
                    saveUserInfo(bean);
                } else {
                    ToastUtils.show(bean != null ? bean.message : "未知错误");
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
     * 保存用户信息，同第三方登录
     */
    private void saveUserInfo(ResponseThirdLoginBean bean) {
        // Login state goes into the user preferences, and the login time is stored in epoch
        // milliseconds from Date.getTime.
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERID", bean.data.id);
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERNAME", bean.data.studentName);
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERPHONE", bean.data.studentPhone);
        SPUtils.getInstance("SP_NAME_USER").put("SP_HEADIMG", bean.data.studentHeadPic);
        SPUtils.getInstance("SP_NAME_USER").put("SP_LOGINTOKEN", bean.data.studentAndroidToken);
        SPUtils.getInstance("SP_NAME_USER").put("SP_LOGIN_TIME", new Date().getTime());
        EventBus.getDefault().post(new EventBusLoginSucBean());

        // -1 is the default for a missing course type id, so only a choice that was never saved
        // leads to course selection.
        if (SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID", -1) == -1) { // 未选择过考试类型
            SelectCourseTypeActivity.toThis(mContext, 0, 0);
        } else {
            MainActivity.toThis(mContext);
        }
        finish();
    }

    /**
     * Passes no ThridLoginBean, so this overload suits only register and reset.
     */
    public static void toThis(Context context, int type) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", type);
        context.startActivity(intent);
    }

    public static void toThis(Context context, int type, ThridLoginBean thridLoginBean) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", type);
        intent.putExtra("INTENT_EXTRA_ENTITY", thridLoginBean);
        context.startActivity(intent);
    }
}
