/*
 * Walks the account jobs end to end against the local backend: password and phone-code login, QQ
 * login with phone binding, registration, forgotten password, password and name change, and
 * subject choice. Screens are chained through AccountSteps: a click, then open takes the next
 * started intent, checks its target class and builds that screen from it. Outcomes are read from
 * the SPUtils stores, the latest toast, the backend store and the events this test collects. Login
 * and subject-switch events are recorded in arrival order, so the index a test asserts on is its
 * place in that order.
 */
package com.bellanix.huaxia.project.person;

import static com.bellanix.huaxia.TestSupport.await;
import static com.bellanix.huaxia.TestSupport.text;
import static com.bellanix.huaxia.project.person.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusCourseTypeSwitchBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusLoginSucBean;
import com.bellanix.huaxia.util.SPUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Holds the login and subject-switch events posted during one test; index 0 is the first to
     * arrive.
     */
    final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Registration comes before any screen opens so events posted by the test land in events;
        // tearDown unregisters so the bus holds no stale subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(EventBusLoginSucBean event) {
        events.add(event);
    }

    @Subscribe
    public void onSwitch(EventBusCourseTypeSwitchBean event) {
        events.add(event);
    }

    @Test
    public void passwordLoginSavesTheStudentThenAsksForTheSubject() {
        LoginActivity login = fromMine(R.id.tv_mine_login, LoginActivity.class);
        // LoginActivity opens in phone-code mode; tv_login_way switches it to the name and
        // password fields.
        click(login, R.id.tv_login_way);
        type(login, R.id.et_userName, "学员一");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_login);
        await(login::isFinishing);
        // Student 1 is the account behind the name 学员一 and password 123456.
        assertEquals(1, userId());
        assertEquals("张三", SPUtils.getInstance("SP_NAME_USER").getString("SP_REALNAME"));
        assertTrue(events.get(0) instanceof EventBusLoginSucBean);
        // With no subject saved, a finished login goes on to subject choice; the phone-code test
        // presets one and goes back to MainActivity instead.
        open(login, SelectCourseTypeActivity.class);
    }

    @Test
    public void phoneCodeLoginWithTheSentCode() {
        // A saved subject makes the login return to MainActivity rather than to subject choice.
        SPUtils.getInstance("SP_NAME_APP").put("SP_COURSETYPEID", 1);
        JsonObject sign = new JsonObject(); // student 2 has signed in once
        sign.addProperty("studentId", 2);
        sign.addProperty("courseId", 1);
        // The sign record is what makes tv_signin_num read 1 once student 2 is back on the main
        // screen.
        BackendServer.store().list("examSigns").add(sign);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("登录", text(main.get(), R.id.tv_mine_login));
        click(main.get(), R.id.tv_mine_login);
        // MainActivity is paused as the login screen opens, so it can be resumed with the intent
        // the login sends back.
        LoginActivity login = open(main.pause().get(), LoginActivity.class);
        String code = requestCode(login, "13800000002");
        // Right after the request, the code button shows a 60-second countdown.
        assertEquals("60秒后重新获取", text(login, R.id.tv_getverfication));
        type(login, R.id.et_verfication, code);
        click(login, R.id.tv_login);
        await(login::isFinishing);
        // The phone 13800000002 belongs to student 2.
        assertEquals(2, userId());
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The intent is delivered to the same controller, so the original MainActivity instance
        // must refresh for the new student.
        main.newIntent(back).resume(); // toThis brings back the running MainActivity: its pages show the student
        // Awaited because the pages load the student's data from the backend after the resume.
        await(() -> text(main.get(), R.id.tv_signin_num).equals("1") && main.get().findViewById(R.id.ll_empty).getVisibility() == View.GONE);
        assertEquals("学员二", text(main.get(), R.id.tv_mine_login));
    }

    @Test
    public void unboundQqProfileIsBoundToAPhoneAndLogsIn() {
        LoginActivity login = fromMine(R.id.tv_mine_login, LoginActivity.class);
        click(login, R.id.iv_qq_login);
        VerifyPhoneActivity verify = open(login, VerifyPhoneActivity.class);
        // An unbound QQ profile goes to phone verification with this toast instead of logging in.
        assertEquals("还未绑定本平台账号，请先绑定。", toast());
        type(verify, R.id.et_verfication, requestCode(verify, "13800000002"));
        click(verify, R.id.tv_next);
        await(verify::isFinishing);
        assertEquals(2, userId());
        // The QQ openid is now stored on student 2, the owner of the verified phone.
        assertEquals(2, BackendServer.store().find("students", "openid1", "openid-10001").get("id").getAsInt());
        open(verify, SelectCourseTypeActivity.class);
    }

    @Test
    public void registerThenLogInWithTheNewPassword() {
        LoginActivity login = fromMine(R.id.tv_mine_login, LoginActivity.class);
        click(login, R.id.tv_regist);
        VerifyPhoneActivity verify = open(login, VerifyPhoneActivity.class);
        type(verify, R.id.et_verfication, requestCode(verify, "13900000009"));
        click(verify, R.id.tv_next);
        // A verified unregistered phone leads on to RegistActivity.
        RegistActivity regist = open(verify, RegistActivity.class);
        type(regist, R.id.et_userName, "新学员");
        type(regist, R.id.et_pwd, "abcdef");
        type(regist, R.id.et_pwd_again, "abcdef");
        click(regist, R.id.tv_next);
        await(regist::isFinishing);
        assertEquals("注册成功,请登陆", toast());
        await(passwordLogin("新学员", "abcdef")::isFinishing);
        // The new student gets id 3, the next id after the seeded students 1 and 2.
        assertEquals(3, userId());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginActivity login = fromMine(R.id.tv_mine_login, LoginActivity.class);
        click(login, R.id.tv_login_way);
        click(login, R.id.tv_forget_pwd);
        VerifyPhoneActivity verify = open(login, VerifyPhoneActivity.class);
        type(verify, R.id.et_verfication, requestCode(verify, "13800000001"));
        click(verify, R.id.tv_next);
        ModifyPwdActivity forget = open(verify, ModifyPwdActivity.class);
        // The forgotten-password form hides the old-password row; the phone code stands in for it.
        assertEquals(View.GONE, forget.findViewById(R.id.ll_oldpwd).getVisibility());
        type(forget, R.id.et_pwd, "newpass");
        type(forget, R.id.et_pwd_again, "newpass");
        click(forget, R.id.tv_next);
        await(forget::isFinishing);
        assertEquals("修改成功", toast());
        await(passwordLogin("学员一", "newpass")::isFinishing);
        assertEquals(1, userId());
    }

    @Test
    public void loggedInStudentChangesPasswordAndRealName() {
        // Student 2 and course 1 are saved as logged in without going through the login screen.
        TestSupport.login(2, 1);
        ModifyPwdActivity modify = fromMine(R.id.tv_mine_modify_pwd, ModifyPwdActivity.class);
        // 654321 is student 2's current password.
        type(modify, R.id.et_oldpwd, "654321");
        type(modify, R.id.et_pwd, "abc123");
        type(modify, R.id.et_pwd_again, "abc123");
        click(modify, R.id.tv_next);
        await(modify::isFinishing);
        assertEquals("修改成功", toast());

        ModifyUserRealNameActivity name = fromMine(R.id.tv_mine_modify_realname, ModifyUserRealNameActivity.class);
        type(name, R.id.username, "王五");
        click(name, R.id.tv_right);
        await(name::isFinishing);
        assertEquals("保存成功", toast());
        // the next login (with the new password) answers the new name
        await(passwordLogin("学员二", "abc123")::isFinishing);
        // The saved real name comes from the login answer, so it shows the new name only after
        // logging in again.
        assertEquals("王五", SPUtils.getInstance("SP_NAME_USER").getString("SP_REALNAME"));
    }

    @Test
    public void subjectChosenAfterLoginIsKeptThenMainOpens() {
        LoginActivity login = passwordLogin("学员一", "123456");
        await(login::isFinishing);
        SelectCourseTypeActivity select = open(login, SelectCourseTypeActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_content);
        // Awaited because the subjects load from the backend; the store holds two of them.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        SPUtils app = SPUtils.getInstance("SP_NAME_APP");
        // Clicking the second entry saves its id, name and alias in the app store at once.
        assertEquals(2, app.getInt("SP_COURSETYPEID"));
        assertEquals("中级会计职称", app.getString("SP_COURSETYPENAME"));
        assertEquals("中级会计", app.getString("SP_COURSETYPEALIAS"));
        // Index 1 works because the login event arrived first, at index 0.
        assertTrue(events.get(1) instanceof EventBusCourseTypeSwitchBean);
        open(select, MainActivity.class);
    }
}
