/*
 * Covers favourites, the error book and notes on the exam screen for section 112. The first test
 * favourites a question, adds it to the error book after answering, saves a note, and re-reads the
 * section from the backend to confirm the stored flags and note. The second builds a
 * favourites-only list from the backend and removes one entry. It then checks which question the
 * pager shows and that the backend no longer marks it as a favourite.
 */
package com.bellanix.huaxia.project.exam;

import static com.bellanix.huaxia.project.exam.ExamTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.request.RequestCollectSwitchBean;
import com.bellanix.huaxia.project.model.request.RequestExamBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.project.model.response.ResponseExamBean;
import com.bellanix.huaxia.util.ExamConvertUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectErrorNoteTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(1, 1);
    }

    /**
     * requestType 0 continues the section, so the returned list carries the stored favourite,
     * error-book and note fields.
     */
    private static List<ResponseExamBean.SectionBean.ExamListBean> section112() {
        return call(new RequestExamBean(1, 112, 0), ResponseExamBean.class).section.examList;
    }

    @Test
    public void collectsMarksAnErrorAndWritesANote() {
        DoExamtActivity activity = openSection(112, 1);
        View decor = activity.getWindow().getDecorView();
        click(decor, R.id.rl_collect);
        // The favourite label changes only after the backend answers, so the test polls it instead
        // of reading it at once.
        TestSupport.await(() -> "已收藏".equals(((TextView) decor.findViewById(R.id.tv_collect_flag)).getText().toString()));

        choose(activity, 1);
        // The error-book button is on the question page, not in the activity decor, and its label
        // switches to the remove text once the add succeeds.
        click(page(activity), R.id.tv_addError);
        TestSupport.await(() -> "已加入错题本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("移出错题本", TestSupport.text(page(activity), R.id.tv_addError));
        click(page(activity), R.id.tv_editNote);
        // The note editor is a dialog; its submit button is found through the root view of its
        // text field.
        View note = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        ((EditText) note).setText("持续经营是分期的前提");
        click(note.getRootView(), R.id.btn_submit);
        TestSupport.await(() -> "持续经营是分期的前提".equals(((TextView) page(activity).findViewById(R.id.tv_mynote_content)).getText().toString()));

        // Re-reading the section confirms that the backend stored all three changes for the first
        // question.
        ResponseExamBean.SectionBean.ExamListBean first = section112().get(0);
        assertTrue(first.examIsColl);
        assertTrue(first.examIsCorr);
        assertEquals("持续经营是分期的前提", first.examNote);
    }

    /** Removing a question in the favourites list shows the one after it, not the one after the next. */
    @Test
    public void removingFromFavouritesShowsTheNextQuestion() {
        // Each call switches the favourite state of one question; the later size check of 3 after
        // one removal expects four favourites here.
        for (int examId = 1011; examId <= 1014; examId++) {
            call(new RequestCollectSwitchBean(1, examId), ResponseCodeAndMsgBean.class);
        }
        ArrayList<ExamBean> collected = new ArrayList<>();
        for (ExamBean bean : ExamConvertUtil.convert(section112())) {
            if (bean.examIsColl) {
                collected.add(bean);
            }
        }
        // Opens the screen with only the favourited questions, posted through the sticky event the
        // same way the real starters pass them.
        DoExamtActivity activity = open(5, new ExamIntentConfigBean(11, 112, "", ""), collected);
        View decor = activity.getWindow().getDecorView();
        // Moves to the second favourite and removes it, confirming with the dialog's positive
        // button.
        click(decor, R.id.iv_next);
        click(decor, R.id.rl_collect);//移除
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Removal completes when the backend answers and the list shrinks from four to three; idle
        // then lets the pager settle before the title is read.
        TestSupport.await(() -> activity.mDatas.size() == 3);
        idle();
        assertTrue(((TextView) page(activity).findViewById(R.id.tv_exam_title)).getText().toString().startsWith("我国企业通常"));
        // The second question of the section must no longer be a favourite on the backend.
        assertTrue(!section112().get(1).examIsColl);
    }
}
