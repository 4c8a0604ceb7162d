package com.bellanix.huaxia.project.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.util.SPUtils;
import com.google.gson.JsonArray;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** What a user does on the account screens: open, type, click; and what the app shows or keeps. */
class AccountSteps {

    /** The screen the last click started, as the app starts it. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks an entry of the 我的 page and opens its screen. */
    static <T extends Activity> T fromMine(int entry, Class<T> screen) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, entry);
        T opened = open(main, screen);
        shadowOf(main).clearNextStartedActivities(); // the subject list a first start opens, so open() waits for the next screen
        return opened;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        TestSupport.click(screen.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int userId() {
        return SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
    }

    /** Asks for a code and waits for it; answers the code the backend sent by SMS to that phone. */
    static String requestCode(Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.tv_getverfication);
        JsonArray sms = BackendServer.store().list("smsCodes");
        TestSupport.await(() -> sms.size() > 0 && (screen instanceof LoginActivity
                ? ((LoginActivity) screen).txtVerficationCode : ((VerifyPhoneActivity) screen).txtVerficationCode) != null);
        return sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    /** The password login of LoginActivity (it opens in phone-code mode). */
    static LoginActivity passwordLogin(String name, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_login_way);
        type(login, R.id.et_userName, name);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_login);
        return login;
    }
}
