/*
 * Checks the refusals of the account screens and the screen each one leads to. Checks that need no
 * backend answer are asserted at once from the latest toast; refusals that come from the backend
 * are awaited, because their toast arrives after a request. A refused step must leave things as
 * they were: the screen stays open and no user id is saved.
 */
package com.bellanix.huaxia.project.person;

import static com.bellanix.huaxia.TestSupport.await;
import static com.bellanix.huaxia.TestSupport.text;
import static com.bellanix.huaxia.project.person.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/** The rules the account jobs rest on: what is refused, and where each refusal leads. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndAWrongPassword() {
        // An empty user name is refused at once, before any request.
        LoginActivity login = passwordLogin("", "123456");
        assertEquals("用户名不能为空", toast());
        type(login, R.id.et_userName, "学员一");
        // A single space counts as an empty password.
        type(login, R.id.et_pwd, " ");
        click(login, R.id.tv_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.tv_login);
        // A wrong password is only known from the backend's answer, so its toast is awaited.
        await(() -> "账号或密码错误，请重新输入".equals(toast()));
        assertFalse(login.isFinishing());
        // -1 means no user id was saved.
        assertEquals(-1, userId());
    }

    @Test
    public void phoneCodeLoginChecksPhoneCodeAndRegistration() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A login with no code requested is refused at once.
        click(login, R.id.tv_login);
        assertEquals("请先获取验证码", toast());
        // A 7-digit number is refused, and the code button does not start its countdown.
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.tv_getverfication);
        assertEquals("手机号输入不正确", toast());
        assertEquals("获取验证码", text(login, R.id.tv_getverfication));

        String code = requestCode(login, "13912345678");
        // After 61 simulated seconds the 60-second countdown has ended and the button label is
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.tv_getverfication));
        // Types a code that cannot match: 000001 if the sent code is 000000, else 000000.
        type(login, R.id.et_verfication, code.equals("000000") ? "000001" : "000000");
        click(login, R.id.tv_login);
        assertEquals("验证码不正确", toast());
        // an unregistered phone goes on to register with that phone
        type(login, R.id.et_verfication, code);
        click(login, R.id.tv_login);
        RegistActivity regist = open(login, RegistActivity.class);
        assertEquals("该手机号还未注册，请先注册", toast());
        // The verified phone is passed to registration in INTENT_EXTRA_PHONE.
        assertEquals("13912345678", regist.getIntent().getStringExtra("INTENT_EXTRA_PHONE"));
        // asking for a code for another number drops the code sent before
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.tv_getverfication);
        click(login, R.id.tv_login);
        // The refused request for 1380000 has already cleared the earlier code, so the login is
        // refused as if no code had been sent.
        assertEquals("请先获取验证码", toast());
    }

    @Test
    public void weChatSignsInWithItsUnionIdAndQqWithItsOpenId() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The WeChat profile's union id belongs to student 1, who has no subject saved, so subject
        // choice opens.
        click(login, R.id.iv_wechat_login);
        await(login::isFinishing);
        assertEquals(1, userId());
        assertEquals(SelectCourseTypeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // the same id from QQ is another account: not yet bound
        System.setProperty("umeng.profile.openid", "unionid-10001");
        try {
            LoginActivity qq = Robolectric.setupActivity(LoginActivity.class);
            click(qq, R.id.iv_qq_login);
            open(qq, VerifyPhoneActivity.class);
        } finally {
            System.clearProperty("umeng.profile.openid");
        }
    }

    @Test
    public void registrationRefusesATakenPhoneAndNameAndABadPassword() {
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class)
                        .putExtra("INTENT_EXTRA_FROMWHERE", VerifyPhoneActivity.TYPE_REGIST)).setup().get();
        type(verify, R.id.et_phone, "13800000001");
        click(verify, R.id.tv_getverfication);
        // 13800000001 already belongs to a student; only the backend knows that, so the toast is
        // awaited.
        await(() -> "该手机号已注册".equals(toast()));
        assertEquals("获取验证码", text(verify, R.id.tv_getverfication));

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class,
                new Intent().putExtra("INTENT_EXTRA_PHONE", "13900000009")).setup().get();
        type(regist, R.id.et_userName, "学员一");
        // Five characters is one short of the 6-character minimum.
        type(regist, R.id.et_pwd, "abcde");
        click(regist, R.id.tv_next);
        assertEquals("密码必须在6位以上", toast());
        type(regist, R.id.et_pwd, "abcdef");
        type(regist, R.id.et_pwd_again, "abcdeg");
        click(regist, R.id.tv_next);
        assertEquals("两次输入的密码不一致", toast());
        type(regist, R.id.et_pwd_again, "abcdef");
        click(regist, R.id.tv_next);
        // The lengths and match pass locally; 学员一 is taken, which the backend reports, and the
        // screen stays open.
        await(() -> "该用户名已存在".equals(toast()));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void passwordAndNameChangesAreChecked() {
        TestSupport.login(1, 1);
        ModifyPwdActivity modify = fromMine(R.id.tv_mine_modify_pwd, ModifyPwdActivity.class);
        type(modify, R.id.et_oldpwd, "abcdef");
        type(modify, R.id.et_pwd, "abcdef");
        click(modify, R.id.tv_next);
        // A new password equal to the old one is refused before any length check.
        assertEquals("新旧密码不能相同", toast());
        type(modify, R.id.et_pwd, "abc");
        click(modify, R.id.tv_next);
        // Three characters is below the minimum of 6.
        assertEquals("密码长度不能小于6", toast());
        type(modify, R.id.et_pwd, "abc123");
        type(modify, R.id.et_pwd_again, "abc123");
        click(modify, R.id.tv_next);
        // Student 1's password is 123456, so abcdef is refused by the backend.
        await(() -> "旧密码不正确".equals(toast()));
        assertFalse(modify.isFinishing());

        ModifyUserRealNameActivity name = fromMine(R.id.tv_mine_modify_realname, ModifyUserRealNameActivity.class);
        type(name, R.id.username, "王");
        click(name, R.id.tv_right);
        // A one-character name is refused at once.
        assertEquals("请输入正确的真实姓名", toast());

        // forgetting the password of a phone nobody registered stops at the code
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        VerifyPhoneActivity verify = open(login, VerifyPhoneActivity.class);
        type(verify, R.id.et_phone, "13912345678");
        click(verify, R.id.tv_getverfication);
        await(() -> "该手机号还未注册".equals(toast()));
    }

    @Test
    public void subjectsShowAfterARetry() {
        // Removing the subjects from the store makes the list request come back empty; they are
        // kept to be put back.
        JsonArray subjects = BackendServer.store().data.remove("courseTypes").getAsJsonArray();
        SelectCourseTypeActivity select = Robolectric.setupActivity(SelectCourseTypeActivity.class);
        View error = select.findViewById(R.id.rl_net_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("请求数据为空", text(select, R.id.tv_warning));
        BackendServer.store().data.add("courseTypes", subjects);
        // Clicking the error view retries the request, which now finds the restored subjects.
        click(select, R.id.rl_net_error);
        RecyclerView list = select.findViewById(R.id.rv_content);
        await(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, error.getVisibility());
    }
}
