package com.bellanix.huaxia.project;

import static com.bellanix.huaxia.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.exam.ExamPointActivity;
import com.bellanix.huaxia.project.exam.ExamPointDetailActivity;
import com.bellanix.huaxia.project.exam.RankingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The question-bank jobs, each from the home page's entry. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.login(2, 1);
    }

    @Test
    public void rankingShowsStudentsByPointsWithOwnPlace() {
        Activity ranking = Robolectric.setupActivity(RankingActivity.class);
        RecyclerView list = ranking.findViewById(R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("我的排名：第2名  积分20", text(ranking, R.id.tv_my_rank));
    }

    @Test
    public void examPointOpensDetailAndCountsTheRead() {
        Activity points = Robolectric.setupActivity(ExamPointActivity.class);
        RecyclerView list = points.findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        await(() -> list.getAdapter().getItemCount() == 11);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Robolectric.buildActivity(ExamPointDetailActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        await(() -> text(detail, R.id.tv_readnum).equals("阅读11"));
        assertEquals("2027年初级会计实务押题一", text(detail, R.id.tv_content_title));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
