/*
 * Drives the exam screen under Robolectric against the local backend, for an online self-test and
 * the daily sign-in test. Each test fetches its questions with call, converts them with
 * ExamConvertUtil and opens them with open. It then answers, hands the paper in through rl_collect
 * and its confirm dialogs, and checks the result screen, the share, or what the backend stored.
 * The helpers run in a fixed order: confirm the hand-in, confirm the share, wait for the share
 * sheet, pick WeChat, then build SignInResultActivity from the next started intent. Storage read
 * access is granted in setUp, so only the permission test runs without it.
 */
package com.bellanix.huaxia.project.exam;

import static com.bellanix.huaxia.project.exam.ExamTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.normal.ExamResultIntentBean;
import com.bellanix.huaxia.project.model.request.RequestOnlinExamBean;
import com.bellanix.huaxia.project.model.request.RequestSignTestExamBean;
import com.bellanix.huaxia.project.model.response.ResponseOneDayResultBean;
import com.bellanix.huaxia.project.model.response.ResponseOnlineExamBean;
import com.bellanix.huaxia.util.ExamConvertUtil;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TimedExamTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Student 1 is the account whose points and sign records the sign-in tests later read back
        // from the backend store.
        TestSupport.login(1, 1);
        // Granted up front so sharing does not stop at a permission ask;
        // sharingWithoutStoragePermissionAsksForIt revokes it itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Answers the first n questions right (the rest are left), page by page. */
    private static void answerRight(DoExamtActivity activity, int n) {
        // Only questions 0 to n-1 are touched, so every later question stays unanswered and counts
        // as wrong at hand-in.
        for (int i = 0; i < n; i++) {
            ExamBean bean = activity.mDatas.get(i);
            for (int j = 0; j < bean.optionList.size(); j++) {
                // Every option flagged isRight == 1 is chosen, so a question with several right
                // options gets all of them.
                if (bean.optionList.get(j).isRight == 1) {
                    choose(activity, j);
                }
            }
            // Single-choice questions skip the confirm button; every other question needs it on
            // the current page before moving on.
            if (bean.isSingle != 1) {
                click(page(activity), R.id.tv_confirm_answer);
            }
            // iv_next sits in the activity window, not on the page, so it is found through the
            // decor view; it is clicked after every question, the last included.
            click(activity.getWindow().getDecorView(), R.id.iv_next);
        }
    }

    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** The sign-in test as SignInActivity opens it. */
    private static DoExamtActivity openSignIn() {
        ResponseOneDayResultBean day = call(new RequestSignTestExamBean(1), ResponseOneDayResultBean.class);
        // The sign-in test is opened with mode 3 and a default config, while the online self-test
        // uses mode 2.
        return open(3, new ExamIntentConfigBean(), ExamConvertUtil.convert(day.data));
    }

    /** Hands the sign-in test in and shares it to WeChat; answers the result screen it opens. */
    private static SignInResultActivity handInAndShare(DoExamtActivity activity) {
        // The two positive() calls must follow in this order, the hand-in confirm and then the
        // share confirm, before the share sheet exists.
        click(activity.getWindow().getDecorView(), R.id.rl_collect);
        positive();//提交试卷
        positive();//分享签到
        awaitShareSheet();
        shareToWeChat();
        return result(activity);
    }

    private static void awaitShareSheet() {//不是加载框
        // MaterialDialogs are excluded so the confirm dialogs cannot pass for the sheet; the
        // ViewGroup child check is what shareToWeChat relies on.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof MaterialDialog)
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0) instanceof ViewGroup);
    }

    /** The last ask was for storage read access alone; an interrupted ask (empty results) is then delivered. */
    private static void askedForStorage(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // When no request was made, asked is null and the assertion fails on the null array, so
        // the dereference on the next line is never reached.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked == null ? null : asked.requestedPermissions);
        // Empty permission and result arrays are what an interrupted ask delivers; the screen must
        // take them without crashing.
        screen.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
    }

    private static void shareToWeChat() {
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The sheet's second child is the entry clicked as WeChat; if the sheet's children are
        // reordered, this clicks another target.
        sheet.getChildAt(1).performClick();
        idle();
    }

    private static SignInResultActivity result(DoExamtActivity activity) {
        // getNextStartedActivity removes the intent from the queue, so each hand-in can be
        // answered only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(SignInResultActivity.class, intent).setup().get();
    }

    @Test
    public void onlineSelfTestIsHandedInAndReviewed() {
        ResponseOnlineExamBean online = call(new RequestOnlinExamBean(1, 1), ResponseOnlineExamBean.class);
        ArrayList<ExamBean> list = ExamConvertUtil.convert(online.data.list);
        ExamIntentConfigBean config = new ExamIntentConfigBean(0, 0, "", "");
        // Score and question count are both set to the number of fetched questions, which the
        // stored result below shows as 4.
        config.score = list.size();
        config.examNum = list.size();
        DoExamtActivity activity = open(2, config, list);
        // The countdown runs on the main looper, so 61 simulated seconds must move its label into
        // the 02:5x range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(((TextView) activity.findViewById(R.id.tv_exam_cutdown)).getText().toString().startsWith("倒计时：02:5"));
        answerRight(activity, 1);
        // Picks option 0 unless 0 is a right answer, then option 1, so question 2 is answered
        // wrong whenever it has a single right option.
        choose(activity, activity.mDatas.get(1).rightAnswers.contains(0) ? 1 : 0);//答错
        // The hidden answer area stays GONE while the paper is being answered.
        assertEquals(View.GONE, page(activity).findViewById(R.id.ll_exam_hide).getVisibility());

        click(activity.getWindow().getDecorView(), R.id.rl_collect);
        positive();
        SignInResultActivity result = result(activity);
        // One right of 4 questions gives 1 / 4 = 25.00%.
        assertEquals("25.00%", ((TextView) result.findViewById(R.id.tv_accuracy)).getText().toString());
        TestSupport.await(() -> BackendServer.store().list("onlineExamResults").size() == 1);
        String sent = BackendServer.store().list("onlineExamResults").get(0).toString();
        assertTrue(sent, sent.contains("\"examNum\":4,\"score\":1,\"useTimeLength\":6"));

        result.findViewById(R.id.tv_error).performClick();//查看错题
        idle();
        // Review keeps only the questions not answered right: 4 - 1 = 3, the two left unanswered
        // included.
        assertEquals(3, activity.mDatas.size());
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.ll_exam_hide).getVisibility());
    }

    @Test
    public void signInTestSharedSignsInAndAddsPoints() {
        int points = BackendServer.store().find("students", "id", 1).get("studentPoints").getAsInt();
        DoExamtActivity activity = openSignIn();
        // Eight right answers are what the reward message and rule text below are checked against.
        answerRight(activity, 8);
        SignInResultActivity result = handInAndShare(activity);
        assertEquals("恭喜你，获得2华夏币", ((TextView) result.findViewById(R.id.tv_get_score)).getText().toString());
        // Points are awaited because the sign-in reaches the backend off the main thread.
        TestSupport.await(() -> BackendServer.store().find("students", "id", 1).get("studentPoints").getAsInt() == points + 2);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(BackendServer.store().list("examSigns").toString().contains("{\"studentId\":1,\"courseId\":1,\"date\":\"" + today + "\"}"));

        result.findViewById(R.id.tv_score_rule).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        // The rule text must mention 8 questions, the number answered right above.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("8题"));
    }

    /** The sign-in share carries the result link, its right rate the right answers over the questions. */
    @Test
    public void signInShareCarriesTheResultLink() {
        DoExamtActivity activity = openSignIn();
        answerRight(activity, 1);
        handInAndShare(activity);
        // With 1 right of 10, badNum is 10 - 1 = 9 and rightRate is 1 * 100 / 10 = 10; the link is
        // read from the last ShareAction.
        assertEquals("http://share.example/examResult.html?dealerId=2452819&score=1&totalExamNum=10&badNum=9&rightRate=10",
                ShareAction.lastShared.getWeb().toUrl());
    }

    /** A sign-in test that timed out is handed in once: its timer and share do not come back. */
    @Test
    public void timedOutSignInTestIsHandedInOnce() throws InterruptedException {
        DoExamtActivity activity = openSignIn();
        // Ten minutes runs past the time limit, so the paper is handed in and the share sheet
        // appears with no confirm clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        awaitShareSheet();
        shareToWeChat();
        result(activity);
        // The dialog count is taken once the result screen is open; any later hand-in or share
        // would raise it.
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();//从结果页回来
        // Each round idles one simulated second, then sleeps briefly in real time, so work off the
        // main thread can post back before the next idle.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals("已交卷", ((TextView) activity.findViewById(R.id.tv_collect_flag)).getText().toString());
    }

    /** Without storage permission a share asks for it (the sign-in test, the result screen); an interrupted ask is no crash. */
    @Test
    public void sharingWithoutStoragePermissionAsksForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DoExamtActivity activity = openSignIn();
        // These are the steps of handInAndShare up to the share; with storage denied, no result
        // screen opens, so the ask is checked instead.
        click(activity.getWindow().getDecorView(), R.id.rl_collect);
        positive();//提交试卷
        positive();//分享签到
        awaitShareSheet();
        shareToWeChat();
        askedForStorage(activity);

        ExamResultIntentBean bean = new ExamResultIntentBean();
        bean.totalNum = 4;
        // The result screen is built straight from an intent with a 4-question result, as the
        // sign-in flow would open it with mode 2.
        SignInResultActivity result = Robolectric.buildActivity(SignInResultActivity.class, new Intent(activity, SignInResultActivity.class)
                .putExtra("INTENT_EXTRA_FROMWHERE", 2).putExtra("INTENT_EXTRA_ENTITY", bean)).setup().get();
        result.findViewById(R.id.iv_right).performClick();
        awaitShareSheet();
        shareToWeChat();
        askedForStorage(result);
    }
}
