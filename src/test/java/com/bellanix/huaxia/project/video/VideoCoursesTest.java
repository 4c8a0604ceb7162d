/*
 * Drives the app's video tab and the screens it leads to under Robolectric against BackendServer,
 * seeding the backend's store lists and the greenDAO PlayTimeVedio table, then checking which
 * texts are visible, which screens start, which toasts appear and what the backend records. Before
 * each test, setUp starts the backend, logs in student 2 with course type 1, and makes mobile data
 * the active network, so each play first shows a dialog that confirmMobileData accepts. Screens
 * are chained with next, which runs an action, waits on the main looper for the started intent and
 * builds that activity. find and listening locate a visible view by its text and the ancestor that
 * takes its taps. Playback time advances by idling the main looper for set durations and is read
 * from the player's time text views.
 */
package com.bellanix.huaxia.project.video;

import static com.bellanix.huaxia.TestSupport.await;
import static com.bellanix.huaxia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.huaxia.HXApplication;
import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.common.OnLineServiceActivity;
import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusVideoPaySucBean;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.project.person.ConfirmOrderActivity;
import com.bellanix.huaxia.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import cn.zhengren.dao.PlayTimeVedioDao;
import cn.zhengren.entity.PlayTimeVedio;

/** The video tab and its screens, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class VideoCoursesTest {

    @Before
    public void setUp() {
        // Starts the backend and re-enables ButterKnife's click debouncer, so the first click of
        // this test is not dropped.
        TestSupport.startBackend();
        // Student 2 matches the studentId used in the purchase and discussion rows these tests add
        // to the store.
        TestSupport.login(2, 1);
        // the wifi radio on, but the active network mobile data
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // With wifi enabled but the active network TYPE_MOBILE, playing a section shows the
        // mobile-data question, which the play tests answer through confirmMobileData.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void homeShowsBoughtCoursesStudyRecordsAndRecommendations() {
        // A study record for section 10111 at 150000 of 300000 ms, which the home should show as
        // 50.00%.
        dao().insert(new PlayTimeVedio("", 101, "初级会计实务精讲班", 1011, "第一章 会计概述", 10111, "1.1 会计的概念",
                "vid10111", "", "", "", "150000", "300000", "1"));
        MainActivity main = openVideoTab();
        // Each text is its own assertion message, so a failure names the text that was not found
        // visible.
        for (String shown : new String[]{"初级会计实务精讲班", "50.00%", "第一章 会计概述--1.1 会计的概念", "￥159.0", "￥99.0", "￥49.0"}) {
            assertNotNull(shown, find(main, shown));
        }
        // With subject 1, no 去购买 prompt is visible.
        assertNull(find(main, "去购买"));

        // a purchase made elsewhere: the pay-success event reloads the list, the course leaves the recommendations
        JsonObject purchase = new JsonObject();
        purchase.addProperty("studentId", 2);
        purchase.addProperty("classId", 102);
        purchase.addProperty("courseId", 1);
        // The purchase is written straight into the backend store; the posted event then makes the
        // tab reload, and the await expects the ￥159.0 price gone and 经济法基础精讲班 shown.
        BackendServer.store().list("purchases").add(purchase);
        EventBus.getDefault().post(new EventBusVideoPaySucBean(102));
        await(() -> find(main, "￥159.0") == null && find(main, "经济法基础精讲班") != null);

        // another subject chosen from the tab's 选择科目: its courses, none bought
        SelectCourseTypeActivity subjects = next(main, SelectCourseTypeActivity.class, () -> TestSupport.click(find(main, "选择科目"))).setup().get();
        RecyclerView list = subjects.findViewById(R.id.rv_content);
        // Counts laid-out rows; the subject list must show two before the second row is tapped.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        // Choosing the second subject swaps the tab's courses, and because none is bought the 去购买
        // prompt appears.
        await(() -> find(main, "财务管理精讲班") != null && find(main, "初级会计真题解析班") == null && find(main, "去购买") != null);
    }

    @Test
    public void moreCoursesListsTheUnboughtOnes() {
        MainActivity main = openVideoTab();
        // The 更多 > link must start MoreVideoActivity, which is then built from that intent.
        MoreVideoActivity more = next(main, MoreVideoActivity.class, () -> click(main, "更多 >")).setup().get();
        await(() -> find(more, "初级会计真题解析班") != null);
        assertNotNull(find(more, "经济法基础精讲班"));
        // Course 101 is bought, so it is left out of the more-courses list.
        assertNull(find(more, "初级会计实务精讲班"));
        VideoDetailActivity detail = next(more, VideoDetailActivity.class, () -> click(more, "经济法基础精讲班")).setup().get();
        await(() -> find(detail, "经济法基础精讲班") != null);
    }

    @Test
    public void courseDetailShowsIntroCatalogCommentsSharesAndRefusesALockedSection() {
        // With the permission already granted, sharing goes straight to the share result instead
        // of asking for it, unlike firstShareAsksForTheStoragePermission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoDetailActivity detail = openDetail();
        // Waiting for the purchase count marks the moment the detail answer has been shown.
        await(() -> find(detail, "0人已购买") != null);
        assertNotNull(find(detail, "经济法基础全部考点。"));
        assertNotNull(find(detail, "共2章"));

        openCatalog(detail);
        assertNotNull(find(detail, "4节课程"));
        // 1.4 is a locked section, so tapping it shows the purchase toast and starts no player.
        click(detail, "1.4 经济纠纷");
        assertEquals("购买全部视频，才能观看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        await(() -> find(detail, "讲得很清楚，例题实用") != null);
        // The only comment on course 102 has 5 stars, so the rating bar shows 5.
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.ratingbar)).getRating(), 0.01f); // one comment of 5 stars: 100%

        share(detail, "微信好友");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Cancelling the share sheet must leave the detail screen open.
        share(detail, "取消"); // no share: the course stays open
        assertFalse(detail.isFinishing());

        click(detail, "在线客服");
        assertEquals(OnLineServiceActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Uses TestSupport.click, which idles afterwards, so ButterKnife accepts the buy click
        // after the earlier clicks.
        TestSupport.click(detail.findViewById(R.id.tv_buy)); // (idles after: ButterKnife takes clicks again once idle)
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen is told where it was opened from, with the value 2 for this screen.
        assertEquals(2, order.getIntExtra("INTENT_EXTRA_FROMWHERE", -1));
    }

    @Test
    public void firstShareAsksForTheStoragePermission() {
        VideoDetailActivity detail = openDetail();
        share(detail, "微信好友");
        // No permission is granted here, so the first share asks for READ_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void commentsRetriedAfterNoneShowWithoutTheNotice() {
        // Course 103 has no discussions at first, so the comments tab shows the 没有数据 notice.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("INTENT_EXTRA_ENTITY", course(103))).setup().get();
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        await(() -> find(detail, "没有数据") != null);
        JsonObject comment = new JsonObject();
        comment.addProperty("productId", 103);
        comment.addProperty("studentId", 2);
        comment.addProperty("appraiseStar", 4);
        comment.addProperty("appraiseContent", "串讲到位");
        // A 4-star comment by student 2 is added only after the empty state is shown, so tapping
        // the notice must fetch again.
        BackendServer.store().list("discussions").add(comment);
        try {
            TestSupport.click(listening(find(detail, "没有数据")));
            await(() -> find(detail, "串讲到位") != null);
            assertNull(find(detail, "没有数据"));
        } finally {
            // Removed in finally so later tests that read discussions do not see it, even when an
            // assertion fails.
            BackendServer.store().list("discussions").remove(comment);
        }
    }

    @Test
    public void auditionPlaysSwitchesAndRefusesASectionWithoutVideo() {
        VideoDetailActivity detail = openDetail();
        openCatalog(detail);
        // Tapping the free section asks about mobile data; confirming it starts the audition
        // player.
        ActivityController<PlayAuditionVideoActivity> controller = next(detail, PlayAuditionVideoActivity.class, () -> {
            click(detail, "1.1 法律基础");
            confirmMobileData();
        }).setup();
        PlayAuditionVideoActivity audition = controller.get();
        // Section 1.1 is prepared once its total time shows 09:00.
        await(() -> "09:00".equals(text(audition, R.id.tv_smallscreen_totaltime)));

        click(audition, "1.2 法律关系");
        assertEquals("1.2 法律关系", text(audition, R.id.tv_currentplay));
        await(() -> "05:30".equals(text(audition, R.id.tv_smallscreen_totaltime)));
        // Advances the looper clock by 3 s, which the player shows as a current time of 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", text(audition, R.id.tv_smallscreen_currenttime));

        // 1.3 has no video, so the toast appears and the current section stays 1.2.
        click(audition, "1.3 法律责任");
        assertEquals("该章节尚未更新", ShadowToast.getTextOfLatestToast());
        assertEquals("1.2 法律关系", text(audition, R.id.tv_currentplay));

        // left by the home key: the screen may turn off again
        controller.pause().stop();
        // Stopping the screen releases the wake lock, and restarting and resuming it takes the
        // lock again.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.restart().resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void boughtCoursePlaysReportsTheTimeAndResumesFromTheStudyRecord() {
        MainActivity main = openVideoTab();
        // A bought course opens its own catalog instead of the detail page.
        MyVideoCatalogActivity catalog = next(main, MyVideoCatalogActivity.class, () -> click(main, "初级会计实务精讲班")).setup().get();
        await(() -> find(catalog, "第一章 会计概述") != null);
        click(catalog, "第一章 会计概述");
        ActivityController<PlayOverBuyVideoActivity> player = next(catalog, PlayOverBuyVideoActivity.class, () -> {
            click(catalog, "1.1 会计的概念");
            confirmMobileData();
        }).setup();
        awaitPlaying(player.get());
        // Waits until the player's times field becomes positive before the clock is advanced.
        await(() -> player.get().times > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // the player reports its position every 500 ms of its clock: about 30 s watched
        String watched = text(player.get(), R.id.tv_smallscreen_currenttime);
        // Either 29 or 30 s is accepted, depending on where in the report interval playback began.
        assertTrue(watched, watched.matches("00:(29|30)"));

        // leaving: the time watched goes to the backend, the position to a study record shown on the home
        player.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Destroying the player sends the watched time; reports counts the learnTimes rows for
        // section 10111 with a positive learnTimeNumber.
        player.destroy();
        await(() -> reports(10111) > 0);
        PlayTimeVedio saved = dao().queryBuilder().where(PlayTimeVedioDao.Properties.SectionId.eq(10111)).unique();
        // The record keeps milliseconds: for example 30000 / 1000 = 30 gives 00:30, matching the
        // shown text (this format only holds under a minute).
        assertEquals(watched, String.format("00:%02d", Long.parseLong(saved.getPlayTime()) / 1000));
        MainActivity home = openVideoTab();
        View strip = find(home, "第一章 会计概述--1.1 会计的概念");
        String progress = String.valueOf(((TextView) ((View) strip.getParent()).findViewById(R.id.tv_progress)).getText());
        // For example, 29.4 s of 300 s is 9.80% and 30.2 s is 10.07%; the pattern accepts 9.8x,
        // 9.9x and 10.0x.
        assertTrue(progress, progress.matches("(9\\.[89]\\d|10\\.0\\d)%")); // of 300 s
        ActivityController<PlayOverBuyVideoActivity> again = next(home, PlayOverBuyVideoActivity.class, () -> {
            // The strip's text view itself may have no listener, so the tap goes to the nearest
            // ancestor that has one.
            TestSupport.click(listening(strip));
            confirmMobileData();
        }).setup();
        awaitPlaying(again.get());
        // The second player starts at the saved position, so it shows the same time as before.
        assertEquals(watched, text(again.get(), R.id.tv_smallscreen_currenttime));
        // a swipe across 3/10 of the video seeks 30 s on from there
        View box = again.get().findViewById(R.id.app_video_box);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState): down at x 0, then
            // move and up at 30% of the box width, all at y 10.
            box.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 0 : box.getWidth() * 0.3f, 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String sought = text(again.get(), R.id.tv_smallscreen_currenttime);
        // About 30 s past the ~30 s resume point, so 00:59 to 01:01 is accepted.
        assertTrue(sought, sought.matches("00:59|01:0[01]"));
        again.pause().stop().destroy();
    }

    /** Course 101's catalog: 第三章 负债, then 3.1 短期借款 played over mobile data. */
    private ActivityController<PlayOverBuyVideoActivity> playShortTermLoans() {
        // Course 101's catalog is opened straight from an intent, without going through the home.
        MyVideoCatalogActivity catalog = Robolectric.buildActivity(MyVideoCatalogActivity.class,
                new Intent().putExtra("INTENT_EXTRA_ENTITY", course(101))).setup().get();
        await(() -> find(catalog, "第三章 负债") != null);
        click(catalog, "第三章 负债");
        ActivityController<PlayOverBuyVideoActivity> controller = next(catalog, PlayOverBuyVideoActivity.class, () -> {
            click(catalog, "3.1 短期借款");
            confirmMobileData();
        }).setup();
        return controller;
    }

    @Test
    public void completionDeletesTheRecordAndPlaysTheNextSection() {
        // resumes at the saved position; the chapter before this one has no sections yet
        dao().insert(new PlayTimeVedio("", 101, "初级会计实务精讲班", 1013, "第三章 负债", 10131, "3.1 短期借款",
                "vid10131", "", "", "", "290000", "300000", "1"));
        // The record at 290000 of 300000 ms leaves 10 s to play, so the player resumes at 04:50.
        ActivityController<PlayOverBuyVideoActivity> controller = playShortTermLoans();
        PlayOverBuyVideoActivity player = controller.get();
        awaitPlaying(player);
        assertEquals("04:50", text(player, R.id.tv_smallscreen_currenttime));

        // 11 s passes the section's end, so 3.2 (07:00 long) is played next and the 3.1 record is
        // deleted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> "3.2 应付账款".equals(text(player, R.id.tv_currentplay)) && "07:00".equals(text(player, R.id.tv_smallscreen_totaltime)));
        assertEquals(0, dao().queryBuilder().where(PlayTimeVedioDao.Properties.SectionId.eq(10131)).count());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The next section starts from the beginning, so 5 s later it shows 00:05.
        assertEquals("00:05", text(player, R.id.tv_smallscreen_currenttime));
        controller.pause().stop().destroy();
    }

    @Test
    public void anotherSectionResumesItsRecordAndAFinishedSectionStopsCounting() {
        // A record for 3.2 at 400000 of 420000 ms, so switching to 3.2 should resume at 06:40 of
        // 07:00.
        dao().insert(new PlayTimeVedio("", 101, "初级会计实务精讲班", 1013, "第三章 负债", 10132, "3.2 应付账款",
                "vid10132", "", "", "", "400000", "420000", "1"));
        // Auto-play of the next section is turned off, so reaching the end of 3.2 stops playback.
        SPUtils.getInstance("SP_NAME_APP").put("SP_IS_AUTO_PLAY_NEXT", false);
        ActivityController<PlayOverBuyVideoActivity> controller = playShortTermLoans();
        PlayOverBuyVideoActivity player = controller.get();
        awaitPlaying(player);
        // another section resumes at its record (the player seeks once the new source is prepared)
        click(player, "3.2 应付账款");
        await(() -> "07:00".equals(text(player, R.id.tv_smallscreen_totaltime)));
        // The seek happens after the new source is prepared, so the current time is checked only
        // once the total reads 07:00.
        assertEquals("06:40", text(player, R.id.tv_smallscreen_currenttime));

        // played to the end, no next section: no more seconds counted as study time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        await(() -> "07:00".equals(text(player, R.id.tv_smallscreen_currenttime)));
        try {
            // The real 1.2 s sleep followed by idling lets wall-clock time pass as well as looper
            // time before times is checked.
            Thread.sleep(1200);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // With playback finished, times must stay 0.
        assertEquals(0, player.times);
        controller.pause().stop().destroy();
    }

    private static MainActivity openVideoTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Selects the tab whose text is 视频 instead of relying on a fixed position.
        TabLayout tabs = main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("视频".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        // 初级会计真题解析班 is visible only after the course list has been loaded, so callers get a filled
        // tab.
        await(() -> find(main, "初级会计真题解析班") != null);
        return main;
    }

    private static VideoDetailActivity openDetail() {
        // Course 102 with the name and price set on the entity the detail screen receives.
        ResponseAllVideoBean.DataBean course = course(102);
        course.className = "经济法基础精讲班";
        course.classDiscountPrice = 159.0;
        return Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("INTENT_EXTRA_ENTITY", course)).setup().get();
    }

    private static void openCatalog(VideoDetailActivity detail) {
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        await(() -> find(detail, "第一章 总论") != null);
        click(detail, "第一章 总论");
    }

    /**
     * Each course built here takes the name 初级会计实务精讲班 unless the caller overwrites it.
     */
    private static ResponseAllVideoBean.DataBean course(int classId) {
        ResponseAllVideoBean.DataBean course = new ResponseAllVideoBean.DataBean();
        course.classId = classId;
        course.className = "初级会计实务精讲班";
        return course;
    }

    /** Opens the course's share sheet and taps the entry. */
    private static void share(VideoDetailActivity detail, String entry) {
        // iv_right opens the share sheet as a dialog.
        TestSupport.click(detail.findViewById(R.id.iv_right));
        // Waits until the sheet is showing and the wanted entry is visible in its window.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry) != null);
        TestSupport.click(listening(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry)));
    }

    /** The network is mobile data (see setUp): the app asks before playing. */
    private static void confirmMobileData() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Runs the action, which must (at once or after an answer) start the given screen, and builds that screen. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen, Runnable action) {
        // The action may start the screen at once or only after a backend answer arrives, so the
        // intent is polled afterwards.
        action.run();
        // A one-element array lets the lambda keep the intent, because getNextStartedActivity
        // takes it off the queue when it returns it.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // The controller is returned unbuilt, so callers call setup and keep it to drive pause,
        // stop and destroy.
        return Robolectric.buildActivity(screen, started[0]);
    }

    private static void awaitPlaying(Activity player) {
        // The total time leaves 00:00 once the video source is prepared.
        await(() -> !"00:00".equals(text(player, R.id.tv_smallscreen_totaltime)));
    }

    private static int reports(int sectionId) {
        int n = 0;
        for (JsonElement e : BackendServer.store().list("learnTimes")) {
            // Counts only rows for this section with a positive learnTimeNumber, so empty reports
            // are ignored.
            n += e.getAsJsonObject().get("sectionId").getAsInt() == sectionId && e.getAsJsonObject().get("learnTimeNumber").getAsLong() > 0 ? 1 : 0;
        }
        return n;
    }

    private static PlayTimeVedioDao dao() {
        // The app's own DAO session, so rows inserted here are the ones the app reads and deletes.
        return HXApplication.getInstance().getDaoSession().getPlayTimeVedioDao();
    }

    private static void click(Activity activity, String text) {
        // Idles first so pending posts and updates are applied before the text is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(listening(find(activity, text)));
    }

    /** The view, or the nearest parent that takes its clicks. */
    private static View listening(View view) {
        // Climbs the parents until it reaches a view that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with this text. */
    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so hidden texts never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // String.valueOf turns the CharSequence into a String, so spans do not break the
        // comparison.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order; the first visible match wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
