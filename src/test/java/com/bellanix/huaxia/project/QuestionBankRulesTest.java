/*
 * Covers branches behind the question-bank jobs: a finished section offering continue or restart,
 * the my-question-bank entry refused without login, and month paging in the sign-in calendar. It
 * reuses home, list, row and next from QuestionBankTest, so it shares that class's 480 by 4000
 * layout and its waiting on started activities. setUp starts the backend and logs in student 1 in
 * subject 1 before each test.
 */
package com.bellanix.huaxia.project;

import static com.bellanix.huaxia.TestSupport.await;
import static com.bellanix.huaxia.TestSupport.click;
import static com.bellanix.huaxia.TestSupport.text;
import static com.bellanix.huaxia.project.QuestionBankTest.home;
import static com.bellanix.huaxia.project.QuestionBankTest.list;
import static com.bellanix.huaxia.project.QuestionBankTest.next;
import static com.bellanix.huaxia.project.QuestionBankTest.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.huaxia.MainActivity;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.exam.DoExamtActivity;
import com.bellanix.huaxia.project.exam.SectionActivity;
import com.bellanix.huaxia.project.exam.SignInActivity;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.util.SPUtils;
import com.google.gson.JsonObject;

import java.util.Calendar;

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

/** The rules and branches the question-bank jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankRulesTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(1, 1);
    }

    @Test
    public void aDoneSectionAsksContinueOrRestartAndRestartClearsTheProgress() {
        // One stored answer by student 1 to exam 50002, with one right and none wrong, should
        // count as one done question at 100 percent in the first section of 5011.
        JsonObject answer = new JsonObject();
        answer.addProperty("studentId", 1);
        answer.addProperty("examId", 50002);
        answer.addProperty("type", 1);
        answer.addProperty("studentAnswer", "A");
        answer.addProperty("rightNum", 1);
        answer.addProperty("errorNum", 0);
        BackendServer.store().list("examAnswers").add(answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionActivity.class).putExtra("INTENT_EXTRA_ID", 5011);
        // The controller is kept so the screen can be paused and resumed later, which reloads its
        // counts.
        ActivityController<SectionActivity> controller = Robolectric.buildActivity(SectionActivity.class, intent).setup();
        SectionActivity section = controller.get();
        RecyclerView list = list(section, R.id.swipe_target);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("已做1", ((TextView) row(list, 0).findViewById(R.id.tv_overdoNum)).getText().toString());
        assertEquals("正确率100%", ((TextView) row(list, 0).findViewById(R.id.tv_right_rate)).getText().toString());

        // Clicking a finished section opens a MaterialDialog.
        row(list, 0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();//重新做题
        // Restarting starts the exam at overIndex 0.
        ExamIntentConfigBean config = (ExamIntentConfigBean) next(section, DoExamtActivity.class).getSerializableExtra("INTENT_EXTRA_ENTITY");
        assertEquals(0, config.overIndex);
        // After pause and resume, the reloaded count must read 已做0, which shows that the restart
        // cleared the stored progress.
        controller.pause().resume();
        await(() -> "已做0".equals(((TextView) row(list, 0).findViewById(R.id.tv_overdoNum)).getText().toString()));
    }

    @Test
    public void myQuestionBankNeedsLogin() {
        SPUtils.getInstance("SP_NAME_USER").put("SP_USERID", -1);//未登录
        MainActivity main = home();
        // The entry must toast, and assertNull checks that no start intent was queued.
        click(main.findViewById(R.id.ll_myquestionbank));
        assertEquals("您还未登陆请先登陆", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theSignInCalendarPagesMonthsAndRetitles() {
        Activity signIn = Robolectric.setupActivity(SignInActivity.class);
        // A Calendar set to now is moved by the same steps as the pager, so it predicts each
        // title.
        Calendar month = Calendar.getInstance();
        click(signIn.findViewById(R.id.calendar_next));
        month.add(Calendar.MONTH, 1);
        // Calendar months start at 0, hence the +1. One month forward and then two back ends one
        // month before now; in January, for example, Calendar wraps to December and the title
        // reads 12月签到日历.
        assertEquals((month.get(Calendar.MONTH) + 1) + "月签到日历", text(signIn, R.id.calendar_title));
        click(signIn.findViewById(R.id.calendar_pre));
        click(signIn.findViewById(R.id.calendar_pre));
        month.add(Calendar.MONTH, -2);
        assertEquals((month.get(Calendar.MONTH) + 1) + "月签到日历", text(signIn, R.id.calendar_title));
    }
}
