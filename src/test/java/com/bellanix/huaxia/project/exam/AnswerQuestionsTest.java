/*
 * Drives the exam screen for sections 111 and 112 against the test backend, with a login before
 * each test. The first test switches between recite and answer modes and answers single-choice,
 * multiple-choice and shared-stem questions. It then jumps through the answer card and asks the
 * backend to continue the section, checking the stored answers, the error count and the section
 * state. The second test checks that the analysis video plays once a question is answered and
 * stops advancing when the next question is shown.
 */
package com.bellanix.huaxia.project.exam;

import static com.bellanix.huaxia.TestSupport.text;
import static com.bellanix.huaxia.project.exam.ExamTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.model.request.RequestExamBean;
import com.bellanix.huaxia.project.model.response.ResponseExamBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(1, 1);
    }

    @Test
    public void answersSingleMultipleAndGroupQuestionsAndReportsThem() {
        // requestType 1 restarts the section, so every question starts without an answer.
        DoExamtActivity activity = openSection(111, 1);
        View decor = activity.getWindow().getDecorView();
        assertEquals(View.GONE, page(activity).findViewById(R.id.ll_exam_hide).getVisibility());
        click(decor, R.id.rl_recite_model);//背题模式直接显示答案
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.ll_exam_hide).getVisibility());
        click(decor, R.id.rl_do_model);
        assertEquals(View.GONE, page(activity).findViewById(R.id.ll_exam_hide).getVisibility());

        choose(activity, 0);
        assertEquals("A", text(page(activity), R.id.tv_right_answer));
        assertEquals("A", text(page(activity), R.id.tv_youranswer));
        click(decor, R.id.iv_next);
        choose(activity, 1);
        assertEquals("B", text(page(activity), R.id.tv_youranswer));
        assertTrue(text(page(activity), R.id.tv_thinking_content).contains("空间范围"));
        click(decor, R.id.iv_next);
        // For a multiple-choice question the taps only select options; the confirm button on the
        // page submits them and reveals the right answer.
        choose(activity, 0, 1, 2);//多选
        click(page(activity), R.id.tv_confirm_answer);
        assertEquals("ABC", text(page(activity), R.id.tv_right_answer));
        click(decor, R.id.iv_next);
        assertTrue(text(page(activity), R.id.tv_exam_title).startsWith("甲公司"));//共用题干
        choose(activity, 0);
        click(decor, R.id.iv_next);
        choose(activity, 0);
        // After five answers the position label reads 5.
        assertEquals("5", text(page(activity), R.id.tv_current_position));

        // Card positions count the type title rows, so position 2 is the second question, which
        // the pager shows at index 1.
        card(activity, 2);//答题卡跳到第2题
        assertEquals(1, activity.vpContent.getCurrentItem());

        // requestType 0 continues the section, so the backend returns the answers saved above, and
        // the second question's B counts as one error.
        ResponseExamBean again = call(new RequestExamBean(1, 111, 0), ResponseExamBean.class);//继续做题
        assertEquals("A", again.section.examList.get(0).studentAnswer);
        assertEquals("B", again.section.examList.get(1).studentAnswer);
        assertEquals(1, again.section.examList.get(1).examErrorNum);
        // The state is read straight from the backend store: 5 of 5 finished at 80 percent right,
        // which is four correct answers out of five.
        assertEquals("{\"sectionExamNum\":5,\"finishNum\":5,\"rightRate\":80,\"curNum\":5}",
                backend.ExamMethods.sectionState(backend.BackendServer.store(), 1, 111).toString());

        DoExamtActivity other = openSection(112, 1);//多选题存在单选题之间
        card(other, 6);//多选题
        assertTrue(text(page(other), R.id.tv_exam_title).startsWith("会计基本假设包括"));
    }

    /** Opens the answer card and taps the cell at an adapter position (the type titles count). */
    private static void card(DoExamtActivity activity, int position) {
        // The answer card opens as a dialog and the cell is taken from that dialog's list, so the
        // row must already be laid out, or findViewHolderForAdapterPosition returns null.
        click(activity.getWindow().getDecorView(), R.id.rl_keypanel);
        View panel = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_content);
        ((android.support.v7.widget.RecyclerView) panel).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_dialog_option).performClick();
        idle();
    }

    @Test
    public void analysisVideoPlaysInTheQuestion() {
        DoExamtActivity activity = openSection(111, 1);
        click(activity.getWindow().getDecorView(), R.id.iv_next);
        choose(activity, 0);
        View box = page(activity).findViewById(R.id.app_video_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        bravizo.widget.AliyunRenderView video = box.findViewById(R.id.video_view);
        // The player reports no duration until it has prepared, so the test waits for a positive
        // value.
        TestSupport.await(() -> video.getDuration() > 0);
        assertEquals(95000, video.getDuration());
        long[] position = {-1};
        video.setOnInfoListener(info -> position[0] = info.getExtraValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Playback starts without a play tap, so after two virtual seconds the reported position
        // is 2000 ms, give or take 500.
        assertEquals(2000, position[0], 500);
        click(activity.getWindow().getDecorView(), R.id.iv_next);//换题暂停
        // After moving to the next question, the recorded position must stay the same over two
        // more seconds, showing playback is paused.
        long paused = position[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused, position[0]);
    }
}
