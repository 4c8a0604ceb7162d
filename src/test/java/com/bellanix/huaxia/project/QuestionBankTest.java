/*
 * Runs each question-bank job from the home page: countdown, banner and subject switch, my
 * question bank, online self test, update log, sign-in and sharing, ranking, exam points and
 * favourites. The helpers at the end open screens as the app starts them: open clicks an entry,
 * next waits until the activity queues a start intent and checks its class, and list and row lay a
 * RecyclerView out so its row holders exist. Questions handed to the exam page are read back from
 * EventBus's sticky ArrayList, and sign puts sign-in records straight into the backend store
 * before a screen loads them.
 */
package com.bellanix.huaxia.project;

import static com.bellanix.huaxia.TestSupport.await;
import static com.bellanix.huaxia.TestSupport.click;
import static com.bellanix.huaxia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.common.PublicNewsDetailActivity;
import com.bellanix.huaxia.project.common.SelectCourseTypeActivity;
import com.bellanix.huaxia.project.exam.DoExamtActivity;
import com.bellanix.huaxia.project.exam.ErrorNoteCollectActivity;
import com.bellanix.huaxia.project.exam.ExamPointActivity;
import com.bellanix.huaxia.project.exam.ExamPointDetailActivity;
import com.bellanix.huaxia.project.exam.ExamUpdateLogActivity;
import com.bellanix.huaxia.project.exam.MyExamActivity;
import com.bellanix.huaxia.project.exam.RankingActivity;
import com.bellanix.huaxia.project.exam.SectionActivity;
import com.bellanix.huaxia.project.exam.SignInActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamDelBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.response.ResponseNewsBean;
import com.google.gson.JsonObject;
import com.tmall.ultraviewpager.UltraViewPager;
import com.umeng.socialize.ShareAction;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The question-bank jobs, each from the home page's entry. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(1, 1);
    }

    @Test
    public void homeShowsTheBankDataRefreshesFollowsTheSubjectAndOpensTheNews() throws Exception {
        MainActivity main = home();
        // The expected day count is taken from today, so the assertion holds on whichever day the
        // test runs.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2027-05-15"));
        await(() -> text(main, R.id.tv_exam_cutdown).equals("距离考试还有" + days + "天"));
        UltraViewPager banner = main.findViewById(R.id.banner);
        assertEquals(2, banner.getAdapter().getCount());
        // Measuring the pager creates its pages, so child 0 exists to be clicked; the click opens
        // the news detail carrying the first banner's URL.
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        banner.getChildAt(0).performClick();
        assertEquals("https://news.example/banner/1.html", news(main).newsUrl);

        sign(LocalDate.now());//今天签到后下拉刷新
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, in place of a pull gesture.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(main.findViewById(R.id.swipeToLoadLayout))).onRefresh();
        // The refreshed count shows the single sign-in just added.
        await(() -> text(main, R.id.tv_signin_num).equals("1"));

        Activity subjects = open(main, R.id.tv_select_coursetype, SelectCourseTypeActivity.class);
        RecyclerView list = list(subjects, R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();//中级会计
        // Switching to the second subject is expected to reload the home page with one banner and
        // that subject's name.
        await(() -> banner.getAdapter().getCount() == 1);
        assertEquals("中级会计", text(main, R.id.tv_select_coursetype));

        // The countdown itself is clickable and opens the exam-calendar news of the chosen
        // subject.
        click(main.findViewById(R.id.tv_exam_cutdown));
        assertEquals("https://news.example/calendar/2.html", news(main).newsUrl);
    }

    /**
     * Reads the news item passed as a Serializable extra to the next started news detail screen.
     */
    static ResponseNewsBean.DataBean.ListBean news(Activity from) {
        return (ResponseNewsBean.DataBean.ListBean) next(from, PublicNewsDetailActivity.class).getSerializableExtra("INTENT_EXTRA_ENTITY");
    }

    @Test
    public void myQuestionBankListsBoughtChaptersAndSectionsAndOpensTheExam() {
        Activity myExam = open(home(), R.id.ll_myquestionbank, MyExamActivity.class);
        RecyclerView chapters = list(myExam, R.id.rv_content);
        await(() -> chapters.getAdapter().getItemCount() == 3);//所购初级会计实务题库的三章
        // The first chapter is expected to have 2 sections and 3 questions.
        assertEquals("共2小节", ((TextView) row(chapters, 0).findViewById(R.id.tv_sectionNum)).getText().toString());
        assertEquals("题量3", ((TextView) row(chapters, 0).findViewById(R.id.tv_questionNum)).getText().toString());
        row(chapters, 0).performClick();
        Activity section = open(myExam, SectionActivity.class);
        RecyclerView sections = list(section, R.id.swipe_target);
        await(() -> sections.getAdapter().getItemCount() == 2);
        assertEquals("题量2", ((TextView) row(sections, 0).findViewById(R.id.tv_questionNum)).getText().toString());
        // Opening a section starts the exam page with from-where 1 and hands it the section's 2
        // questions as a sticky EventBus list.
        row(sections, 0).performClick();
        assertEquals(1, next(section, DoExamtActivity.class).getIntExtra("INTENT_EXTRA_FROMWHERE", 0));
        assertEquals(2, EventBus.getDefault().getStickyEvent(ArrayList.class).size());
    }

    @Test
    public void onlineSelfTestDrawsTheBoughtQuestions() {
        TestSupport.login(2, 1);//所购题库 501 的第一章
        MainActivity main = home();
        // The self test starts the exam with from-where 2; the 3 questions drawn must also equal
        // the config's score.
        click(main.findViewById(R.id.ll_online_exam));
        Intent exam = next(main, DoExamtActivity.class);
        assertEquals(2, exam.getIntExtra("INTENT_EXTRA_FROMWHERE", 0));
        int drawn = EventBus.getDefault().getStickyEvent(ArrayList.class).size();
        assertEquals(3, drawn);
        assertEquals(drawn, ((ExamIntentConfigBean) exam.getSerializableExtra("INTENT_EXTRA_ENTITY")).score);
    }

    @Test
    public void updateLogOpensAChaptersNewQuestions() {
        Activity log = open(home(), R.id.ll_update_log, ExamUpdateLogActivity.class);
        RecyclerView list = list(log, R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 5);//两天：第一章、第二章；第一章
        // Row 1 is a chapter row; its click starts an exam with from-where 7 and one question.
        row(list, 1).performClick();
        Intent exam = next(log, DoExamtActivity.class);
        assertEquals(7, exam.getIntExtra("INTENT_EXTRA_FROMWHERE", 0));
        assertEquals(1, EventBus.getDefault().getStickyEvent(ArrayList.class).size());
    }

    @Test
    public void signInShowsTheCountStartsTheTestAndSharesTheApp() {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion <= 32) { // Android 13+ grants it to no app that targets 33+
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // A sign-in dated yesterday gives a count of 1 and the 签到测试 label; tapping the sign-in
        // image starts the exam with from-where 3.
        sign(LocalDate.now().minusDays(1));
        Activity signIn = open(home(), R.id.ll_signin, SignInActivity.class);
        await(() -> text(signIn, R.id.tv_signin_num).equals("1"));
        assertEquals("签到测试", text(signIn, R.id.tv_signin_txt_flag));
        click(signIn.findViewById(R.id.iv_signin));
        assertEquals(3, next(signIn, DoExamtActivity.class).getIntExtra("INTENT_EXTRA_FROMWHERE", 0));

        click(signIn.findViewById(R.id.iv_right));
        // The wait keeps searching until the dialog's 微信好友 text is found and its click is handled;
        // ShareAction.lastShared then holds the shared web link, which must be an http URL ending
        // in the dealerId query shown.
        await(() -> ShadowDialog.getLatestDialog() != null && clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
        assertTrue(ShareAction.lastShared.getWeb().toUrl().matches("http://.+\\?dealerId=2452819"));
    }

    @Test
    public void rankingShowsStudentsByPointsWithOwnPlace() {
        TestSupport.login(2, 1);
        // Student 2 is expected to rank second of two, with 20 points.
        Activity ranking = open(home(), R.id.ll_ranking, RankingActivity.class);
        await(() -> list(ranking, R.id.rv_content).getAdapter().getItemCount() == 2);
        assertEquals("我的排名：第2名  积分20", text(ranking, R.id.tv_my_rank));
    }

    @Test
    public void examPointOpensDetailAndCountsTheRead() {
        Activity points = open(home(), R.id.ll_exampoint, ExamPointActivity.class);
        RecyclerView list = list(points, R.id.rv_content);
        // list is called again inside the wait, so each pass lays the list out anew and bound rows
        // reach far enough for the second page to load.
        await(() -> list(points, R.id.rv_content).getAdapter().getItemCount() == 11);//第二页在滑到第十条时加载
        row(list, 0).performClick();
        Activity detail = open(points, ExamPointDetailActivity.class);
        // Opening the detail counts the read, which shows as 阅读11.
        await(() -> text(detail, R.id.tv_readnum).equals("阅读11"));
        assertEquals("2027年初级会计实务押题一", text(detail, R.id.tv_content_title));
    }

    @Test
    public void favouritesOpenTheExamAndReloadWhenTheLastIsRemoved() {
        // coll is left holding the second added record, for exam 50002, which the end of the test
        // removes.
        JsonObject coll = null;
        for (int examId : new int[]{50001, 50002}) {
            BackendServer.store().list("examColls").add(coll = new JsonObject());
            coll.addProperty("studentId", 1);
            coll.addProperty("examId", examId);
        }
        MainActivity main = home();
        click(main.findViewById(R.id.fl_collect));
        // The controller is kept so the list screen can be stopped while the exam is open and
        // restarted afterwards.
        ActivityController<ErrorNoteCollectActivity> controller = Robolectric.buildActivity(ErrorNoteCollectActivity.class, next(main, ErrorNoteCollectActivity.class)).setup();
        Activity collect = controller.get();
        RecyclerView list = list(collect, R.id.rv_content);
        // The two favourite exams of student 1 show as one row.
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Activity exam = open(collect, DoExamtActivity.class);
        assertEquals(5, exam.getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", 0));
        controller.pause().stop();
        click(exam.findViewById(R.id.rl_collect));//移除一题后回到列表
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Restarting reloads the list, and its row now counts 1 question.
        controller.restart().resume();
        await(() -> "共1题".equals(text(row(list, 0), R.id.tv_questionNum)));

        BackendServer.store().list("examColls").remove(coll);//做题页移除了最后一题
        // With the store now empty of favourites, posting EventBusExamDelBean makes the list
        // reload with no rows.
        EventBus.getDefault().post(new EventBusExamDelBean());
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Adds a sign-in for student 1 and course 1, with the day written as ISO date text such as
     * yyyy-MM-dd.
     */
    static void sign(LocalDate day) {
        JsonObject sign = new JsonObject();
        sign.addProperty("studentId", 1);
        sign.addProperty("courseId", 1);
        sign.addProperty("date", day.toString());
        BackendServer.store().list("examSigns").add(sign);
    }

    static MainActivity home() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps an entry and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        click(from.findViewById(entry));
        return open(from, screen);
    }

    /**
     * The screen is built from the intent that next waited for and took from the caller's queue.
     */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Only lays the list out, at a 4000 height so more rows are bound; callers wait on the
        // adapter count themselves.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so a
        // row outside the laid-out area ends in a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started (waiting for the answer that starts it). */
    static Intent next(Activity activity, Class<?> screen) {
        // The one-element array lets the lambda hand the intent out; getNextStartedActivity
        // removes it from the queue, so each start is taken only once.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Searches depth first and clicks the first TextView whose text matches. It returns
     * performClick's result, which is false when no click listener ran; the search then moves on
     * to the next sibling, and a caller such as the wait loop can try again.
     */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
