package com.bellanix.huaxia.project;

import static com.bellanix.huaxia.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.project.exam.DoExamtActivity;
import com.bellanix.huaxia.project.exam.ErrorNoteCollectActivity;
import com.bellanix.huaxia.project.exam.ExamPointActivity;
import com.bellanix.huaxia.project.exam.ExamPointDetailActivity;
import com.bellanix.huaxia.project.exam.ExamUpdateLogActivity;
import com.bellanix.huaxia.project.exam.RankingActivity;
import com.bellanix.huaxia.project.exam.SignInActivity;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamDelBean;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
    public void updateLogOpensAChaptersNewQuestions() {
        Activity log = Robolectric.setupActivity(ExamUpdateLogActivity.class);
        RecyclerView list = list(log, R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 5);//两天：章节11、12；章节12
        row(list, 1).performClick();
        Intent exam = next(log, DoExamtActivity.class);
        assertEquals(7, exam.getIntExtra("INTENT_EXTRA_FROMWHERE", 0));
        assertEquals(1, EventBus.getDefault().getStickyEvent(ArrayList.class).size());
    }

    @Test
    public void signInShowsTheCountStartsTheTestAndSharesTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity signIn = Robolectric.setupActivity(SignInActivity.class);
        await(() -> text(signIn, R.id.tv_signin_num).equals("2"));
        assertEquals("签到测试", text(signIn, R.id.tv_signin_txt_flag));
        tap(signIn.findViewById(R.id.iv_signin));
        assertEquals(3, next(signIn, DoExamtActivity.class).getIntExtra("INTENT_EXTRA_FROMWHERE", 0));

        tap(signIn.findViewById(R.id.iv_right));
        await(() -> ShadowDialog.getLatestDialog() != null && clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
        assertEquals("http://share.example/app.html?dealerId=2452819", ShareAction.lastShared.getWeb().toUrl());
    }

    @Test
    public void rankingShowsStudentsByPointsWithOwnPlace() {
        TestSupport.login(2, 1);
        Activity ranking = Robolectric.setupActivity(RankingActivity.class);
        await(() -> list(ranking, R.id.rv_content).getAdapter().getItemCount() == 2);
        assertEquals("我的排名：第2名  积分20", text(ranking, R.id.tv_my_rank));
    }

    @Test
    public void examPointOpensDetailAndCountsTheRead() {
        Activity points = Robolectric.setupActivity(ExamPointActivity.class);
        RecyclerView list = list(points, R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 11);//第二页在滑到第十条时加载
        row(list, 0).performClick();
        Activity detail = Robolectric.buildActivity(ExamPointDetailActivity.class, next(points, ExamPointDetailActivity.class)).setup().get();
        await(() -> text(detail, R.id.tv_readnum).equals("阅读11"));
        assertEquals("2027年初级会计实务押题一", text(detail, R.id.tv_content_title));
    }

    @Test
    public void favouritesOpenTheExamAndReloadWhenTheLastIsRemoved() {
        JsonObject coll = new JsonObject();
        coll.addProperty("studentId", 1);
        coll.addProperty("examId", 1021);
        BackendServer.store().list("examColls").add(coll);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorNoteCollectActivity.class).putExtra("INTENT_EXTRA_TYPE", 2);
        Activity collect = Robolectric.buildActivity(ErrorNoteCollectActivity.class, intent).setup().get();
        RecyclerView list = list(collect, R.id.rv_content);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertEquals(5, next(collect, DoExamtActivity.class).getIntExtra("INTENT_EXTRA_FROMWHERE", 0));

        BackendServer.store().list("examColls").remove(coll);//做题页移除了最后一题
        EventBus.getDefault().post(new EventBusExamDelBean());
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started (waiting for the answer that starts it). */
    static Intent next(Activity activity, Class<?> screen) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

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

    /** A click through ButterKnife's debounced listener, then the main looper runs (which lets the next click through). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
