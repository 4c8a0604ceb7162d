/*
 * Tests one question page of the exam screen for section 111. It covers the paged comment list
 * with likes, and a new comment written through a separate editor screen. It also covers the
 * error-report screen with its category ticks and input checks, and the settings sheet that
 * changes the theme, the text size and auto-advance. Screens started from the question page are
 * rebuilt from the Intent that Robolectric recorded, and any result is handed back by hand.
 * Comments and reports go through the test backend, whose store the tests read directly.
 */
package com.bellanix.huaxia.project.exam;

import static com.bellanix.huaxia.TestSupport.text;
import static com.bellanix.huaxia.project.exam.ExamTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import backend.BackendServer;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One question's page: comments, reporting an error, the exam settings. */
@RunWith(RobolectricTestRunner.class)
public class ExamPageTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(1, 1);
    }

    /**
     * Scrolling and idling first gets the row laid out, because findViewHolderForAdapterPosition
     * returns null for rows that are off screen.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void readsPagesLikesAndWritesComments() {
        DoExamtActivity activity = openSection(111, 1);
        choose(activity, 0);
        RecyclerView list = page(activity).findViewById(R.id.rv_content);
        // After an answer the list holds the question, five comments and a load-more row: 7 items.
        assertEquals(7, list.getAdapter().getItemCount());//题目、5条评论、加载更多
        assertEquals("第6条评论：核算和监督是基本职能。", text(row(list, 1), R.id.tv_comment_content));
        // Tapping the load-more row fetches the next page; one more comment arrives, so there are
        // 8 items and the last row shows the end message.
        row(list, 6).performClick();
        TestSupport.await(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("没有更多评论了", text(row(list, 7), R.id.tv_load_msg));
        assertEquals("老师回复：理解正确。", text(row(list, 6), R.id.tv_Reply));
        // The like count changes only after the backend answers, so the test waits for it to read
        // 1.
        row(list, 6).findViewById(R.id.ll_support_click).performClick();
        TestSupport.await(() -> "1".equals(text(row(list, 6), R.id.tv_support_num)));

        // Scrolls back to the top first, so the 400-pixel scroll starts from a known offset; that
        // scroll must move the bottom operation pager to its second page.
        row(list, 0);
        list.scrollBy(0, 400);//往下滑看评论，底部换成写评论
        idle();
        assertEquals(1, activity.vpOpration.getCurrentItem());
        activity.vpContent.setCurrentItem(3);//共用题干的小题
        idle();
        choose(activity, 0);
        RecyclerView sub = page(activity).findViewById(R.id.rv_content);
        click(activity.getWindow().getDecorView(), R.id.tv_editComment);
        // The editor is started for a result; the test builds it from the recorded Intent,
        // submits, and passes its result code and Intent to receiveResult so the question page
        // adds the comment.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ExamEditCommentActivity edit = Robolectric.buildActivity(ExamEditCommentActivity.class, started.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("记住了");
        click(edit.getWindow().getDecorView(), R.id.tv_submit);
        TestSupport.await(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        shadowOf(activity).receiveResult(started.intent, shadowOf(edit).getResultCode(), result);
        idle();
        // The new comment appears in row 1, directly under the question, with the logged-in
        // student's name.
        assertEquals("记住了", text(row(sub, 1), R.id.tv_comment_content));
        assertEquals("学员一", text(row(sub, 1), R.id.tv_username));
    }

    @Test
    public void reportsAnErrorWithACategoryAndText() {
        DoExamtActivity activity = openSection(111, 1);
        activity.vpContent.setCurrentItem(3);//共用题干的小题
        idle();
        choose(activity, 0);
        click(page(activity), R.id.tv_reError);
        SubmitExamErrorActivity report = Robolectric.buildActivity(SubmitExamErrorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View decor = report.getWindow().getDecorView();
        RecyclerView categories = report.findViewById(R.id.rv_content);
        // The category rows load from the backend, so the test waits until all four are shown.
        TestSupport.await(() -> categories.getChildCount() == 4);
        // Submitting with no category, and then with no text, each shows its own toast and leaves
        // the screen open.
        click(decor, R.id.submit);
        assertEquals("请选择纠错类型", ShadowToast.getTextOfLatestToast());
        // Ticking rows 1 and 2 is expected to send categoryIds "2,3" below.
        categories.getChildAt(1).performClick();
        categories.getChildAt(2).performClick();
        click(decor, R.id.submit);
        assertEquals("请填写纠错详情", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.content)).setText("解析少了一个字");
        click(decor, R.id.submit);
        TestSupport.await(report::isFinishing);
        assertEquals("提交成功，谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The report is read back from the store's examCorrects list: question 1005, categories
        // "2,3" and the typed text.
        String sent = BackendServer.store().list("examCorrects").get(0).toString();
        assertTrue(sent, sent.contains("\"examId\":1005") && sent.contains("\"categoryIds\":\"2,3\"") && sent.contains("解析少了一个字"));
    }

    /** With more categories than fit, the ticks follow the ticked category through scrolling and a tap unticks it. */
    @Test
    public void reportTicksStayWithTheirCategories() {
        // Adds ids 5 to 30 to the four existing categories, 30 rows in all, which is more than
        // fit, so row views get recycled while scrolling.
        for (int id = 5; id <= 30; id++) {
            BackendServer.store().list("examErrorCategories").add(com.google.gson.JsonParser.parseString(
                    "{\"categoryId\":" + id + ",\"categoryName\":\"类型" + id + "\"}"));
        }
        DoExamtActivity activity = openSection(111, 1);
        choose(activity, 0);
        click(page(activity), R.id.tv_reError);
        SubmitExamErrorActivity report = Robolectric.buildActivity(SubmitExamErrorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView categories = report.findViewById(R.id.rv_content);
        TestSupport.await(() -> categories.getAdapter().getItemCount() == 30);
        // Ticks row 0, then scrolls to the end and back twice; at each stop only the view bound to
        // adapter position 0 may show a tick, so a recycled view must not carry it to another
        // category.
        row(categories, 0).performClick();
        for (int position : new int[]{29, 0, 29, 0}) {
            row(categories, position);
            for (int i = 0; i < categories.getChildCount(); i++) {
                View child = categories.getChildAt(i);
                assertEquals(categories.getChildAdapterPosition(child) == 0, ((CheckBox) child.findViewById(R.id.checkbox)).isChecked());
            }
        }
        // A second tap on row 0 unticks it and row 1 is ticked, so the report must carry
        // categoryIds "2" only.
        row(categories, 0).performClick();
        row(categories, 1).performClick();
        ((EditText) report.findViewById(R.id.content)).setText("答案不对");
        click(report.getWindow().getDecorView(), R.id.submit);
        TestSupport.await(report::isFinishing);
        assertTrue(BackendServer.store().list("examCorrects").toString().contains("\"categoryIds\":\"2\""));
    }

    @Test
    public void themeTextSizeAndAutoNextChangeThePage() {
        DoExamtActivity activity = openSection(111, 1);
        View decor = activity.getWindow().getDecorView();
        // The right header icon opens the settings sheet as a dialog; night mode must set the
        // page's root background to the night colour.
        click(decor, R.id.iv_right);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_night_model);
        assertEquals(activity.getResources().getColor(R.color.theme_bg_night),
                ((ColorDrawable) page(activity).findViewById(R.id.root_content).getBackground()).getColor());

        click(decor, R.id.iv_right);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SeekBar seekBar = sheet.findViewById(R.id.seekBar);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself;
        // progress 95 must give a title size of 24 sp, checked in pixels through scaledDensity.
        seekBar.setProgress(95);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(24 * sp, ((TextView) page(activity).findViewById(R.id.tv_exam_title)).getTextSize(), 0.1);
        // With auto-next switched on, answering the first question must move the pager to index 1
        // straight away.
        click(sheet, R.id.switch_auto_next);

        choose(activity, 0);
        assertEquals(1, activity.vpContent.getCurrentItem());
    }
}
