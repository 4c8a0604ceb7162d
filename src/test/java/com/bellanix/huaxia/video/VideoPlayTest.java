package com.bellanix.huaxia.video;

import static com.bellanix.huaxia.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.huaxia.HXApplication;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.project.video.MyVideoCatalogActivity;
import com.bellanix.huaxia.project.video.PlayOverBuyVideoActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;
import cn.zhengren.dao.PlayTimeVedioDao;
import cn.zhengren.entity.PlayTimeVedio;

/** The bought course: its catalog, the bought player, the study record and the time reports. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(1, 1);
    }

    @Test
    public void boughtCourseplaysReportsAndSavesThePosition() {
        PlayOverBuyVideoActivity player = openSection("1.1 会计的概念");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:30", text(player, R.id.tv_smallscreen_currenttime));

        // leaving: the time watched goes to the backend, the position to a study record
        VideoPlayTest.player.pause();
        await(() -> reports(10111) > 0);
        PlayTimeVedio record = dao().queryBuilder().where(PlayTimeVedioDao.Properties.SectionId.eq(10111)).unique();
        assertEquals("30000", record.getPlayTime());
        assertEquals("300000", record.getTotalTime());
        assertEquals("第一章 会计概述", record.getChapterName());
    }

    @Test
    public void completionDeletesTheRecordAndPlaysTheNextSection() {
        dao().insert(new PlayTimeVedio("", 101, "初级会计实务精讲班", 1011, "第一章 会计概述", 10111, "1.1 会计的概念",
                "vid10111", "", "", "", "290000", "300000", "1"));
        PlayOverBuyVideoActivity player = openSection("1.1 会计的概念");
        // resumes at the saved position
        assertEquals("04:50", text(player, R.id.tv_smallscreen_currenttime));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> "1.2 会计要素".equals(text(player, R.id.tv_currentplay)) && "00:00".equals(text(player, R.id.tv_smallscreen_currenttime)));
        assertEquals(0, dao().queryBuilder().where(PlayTimeVedioDao.Properties.SectionId.eq(10111)).count());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:05", text(player, R.id.tv_smallscreen_currenttime));
    }

    /** From the bought course's catalog (flag 1), over the mobile-data prompt, into the bought player. */
    static ActivityController<PlayOverBuyVideoActivity> player;

    static PlayOverBuyVideoActivity openSection(String section) {
        ResponseAllVideoBean.DataBean course = new ResponseAllVideoBean.DataBean();
        course.classId = 101;
        course.className = "初级会计实务精讲班";
        Intent intent = new Intent().putExtra("INTENT_EXTRA_ENTITY", course);
        MyVideoCatalogActivity catalog = Robolectric.buildActivity(MyVideoCatalogActivity.class, intent).setup().get();
        await(() -> find(catalog.getWindow().getDecorView(), "第一章 会计概述") != null);
        click(catalog, "第一章 会计概述");
        click(catalog, section);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent started = shadowOf(catalog).getNextStartedActivity();
        player = Robolectric.buildActivity(PlayOverBuyVideoActivity.class, started).setup();
        PlayOverBuyVideoActivity activity = player.get();
        await(() -> !"00:00".equals(text(activity, R.id.tv_smallscreen_totaltime)));
        return activity;
    }

    static int reports(int sectionId) {
        int n = 0;
        for (JsonElement e : BackendServer.store().list("learnTimes")) {
            n += e.getAsJsonObject().get("sectionId").getAsInt() == sectionId ? 1 : 0;
        }
        return n;
    }

    static PlayTimeVedioDao dao() {
        return HXApplication.getInstance().getDaoSession().getPlayTimeVedioDao();
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getText() == null ? null : view.getText().toString();
    }

    static void click(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this text. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
