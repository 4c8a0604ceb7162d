/*
 * Shared helpers for the exam tests. call sends a request through the app's HTTP layer, polls
 * until the listener fires and parses the JSON into the given type. open posts the question list
 * as a sticky EventBus event and starts the screen with the extras its starters use; openSection
 * first loads a section and then calls open. page, click and choose act on the page the pager is
 * showing, and the main looper is idled after each option tap so the view updates before the next
 * step.
 */
package com.bellanix.huaxia.project.exam;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bellanix.huaxia.TestSupport;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.request.RequestExamBean;
import com.bellanix.huaxia.project.model.response.ResponseExamBean;
import com.bellanix.huaxia.util.ExamConvertUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The exam screen's tests: the backend's answer, the screen opened as its starters open it, its pages. */
class ExamTestSupport {
    /**
     * Holds the controller of the screen opened last; each open overwrites it, so it is static
     * state shared across tests.
     */
    static org.robolectric.android.controller.ActivityController<DoExamtActivity> controller;

    /** Sends one request as the app does and waits for its answer. */
    static <T> T call(Object request, Class<T> type) {
        // null means there is no answer yet; a failure stores an empty string, so the wait ends on
        // failure as well.
        String[] result = new String[1];
        KalleHttpRequest.request(request, new OnResponseListener() {
            @Override
            public void onSucess(String json) {
                result[0] = json;
            }

            @Override
            public void onFailure(Exception e) {
                result[0] = "";
            }
        });
        TestSupport.await(() -> result[0] != null);
        return GsonWrapper.instanceOf().parseJson(result[0], type);
    }

    /** Posts the questions and starts DoExamtActivity with the Intent its starters build (DoExamtActivity.toThis). */
    static DoExamtActivity open(int fromWhere, ExamIntentConfigBean config, ArrayList<ExamBean> list) {
        // The list is posted sticky before the activity is built, so it is still there when the
        // screen starts.
        EventBus.getDefault().postSticky(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoExamtActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_ENTITY", config);
        controller = Robolectric.buildActivity(DoExamtActivity.class, intent).setup();
        DoExamtActivity activity = controller.get();
        idle();
        return activity;
    }

    /** A section of my question bank, as SectionActivity opens it (requestType 0 continue, 1 restart). */
    static DoExamtActivity openSection(int sectionId, int requestType) {
        // The section is fetched first because the config needs its score and question count, and
        // the list conversion is told whether the section is being continued (requestType 0).
        ResponseExamBean bean = call(new RequestExamBean(1, sectionId, requestType), ResponseExamBean.class);
        ExamIntentConfigBean config = new ExamIntentConfigBean(11, sectionId, "", "");
        config.score = bean.section.sectionExamScore;
        config.examNum = bean.section.sectionExamNum;
        return open(1, config, ExamConvertUtil.convert(bean.section.examList, requestType == 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page on screen. */
    static View page(DoExamtActivity activity) {
        // The page is looked up again on every call, so after a page change callers get the
        // current question's view.
        Fragment fragment = (Fragment) activity.mAdapter.instantiateItem(activity.vpContent, activity.vpContent.getCurrentItem());
        return fragment.getView();
    }

    static void click(View root, int id) {
        TestSupport.click(root.findViewById(id));
    }

    /** Taps options of the page on screen (0 = A). */
    static void choose(DoExamtActivity activity, int... options) {
        for (int option : options) {
            ((android.view.ViewGroup) page(activity).findViewById(com.bellanix.huaxia.R.id.ll_option_container)).getChildAt(option).performClick();
            idle();
        }
    }
}
