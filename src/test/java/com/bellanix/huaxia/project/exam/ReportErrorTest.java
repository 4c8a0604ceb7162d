package com.bellanix.huaxia.project.exam;

import static com.bellanix.huaxia.project.exam.ExamTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReportErrorTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(1, 1);
    }

    @Test
    public void reportsAnErrorWithACategoryAndText() {
        DoExamtActivity activity = openSection(111, 1);
        choose(activity, 0);
        click(page(activity), R.id.tv_reError);
        SubmitExamErrorActivity report = Robolectric.buildActivity(SubmitExamErrorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View decor = report.getWindow().getDecorView();
        RecyclerView categories = report.findViewById(R.id.rv_content);
        TestSupport.await(() -> categories.getChildCount() == 4);
        click(decor, R.id.submit);
        assertEquals("请选择纠错类型", ShadowToast.getTextOfLatestToast());
        categories.getChildAt(1).performClick();
        categories.getChildAt(2).performClick();
        click(decor, R.id.submit);
        assertEquals("请填写纠错详情", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.content)).setText("解析少了一个字");
        click(decor, R.id.submit);
        TestSupport.await(report::isFinishing);
        assertEquals("提交成功，谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        String sent = BackendServer.store().list("examCorrects").get(0).toString();
        assertTrue(sent, sent.contains("\"examId\":1001") && sent.contains("\"categoryIds\":\"2,3\"") && sent.contains("解析少了一个字"));
    }
}
