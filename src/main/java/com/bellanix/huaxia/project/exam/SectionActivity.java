/*
 * Shows the sections of one chapter of a question bank and starts a practice exam for a tapped
 * section. The chapter id arrives in the launching intent (see toThis), and initView rejects a
 * zero id. Every onResume reloads the section list for the stored user and that chapter into
 * mDatas, which SectionAdapter renders. Tapping a row goes through showDoExamDialog, which either
 * starts fresh or asks whether to continue or redo. requestExamData then fetches the questions,
 * posts them as a sticky EventBus event and opens DoExamtActivity with an ExamIntentConfigBean.
 * Both requests share cancelTag, so starting an exam request cancels a pending one.
 */
package com.bellanix.huaxia.project.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.request.RequestExamBean;
import com.bellanix.huaxia.project.model.request.RequestMyQuestionBankSectionBean;
import com.bellanix.huaxia.project.model.response.ResponseExamBean;
import com.bellanix.huaxia.project.model.response.ResponseMyQuestionBankSectionBean;
import com.bellanix.huaxia.util.ExamConvertUtil;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.bellanix.rllibrary.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SectionActivity extends BaseActivity {

    /**
     * Backing list of SectionAdapter; a successful load replaces its contents wholesale.
     */
    List<ResponseMyQuestionBankSectionBean.DataBean> mDatas = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_target)
    RecyclerView rvContent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    SectionAdapter mAdapter;
    int chapterId;
    /**
     * Exam launch settings, rebuilt on each successful exam request just before DoExamtActivity is
     * started.
     */
    ExamIntentConfigBean bean;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("章节目录");

        // Zero is both the default when the extra is missing and the rejected value, so a caller
        // must pass a non-zero chapter id.
        chapterId = getIntent().getIntExtra("INTENT_EXTRA_ID", 0);
        if (chapterId == 0) {
            ToastUtils.show("未知错误，请稍后重试");
            finish();
            return;
        }

        // Pull-to-refresh and load-more are both off, so the list reloads only through onResume.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new SectionAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume lets the done count and right rate change after the user
        // returns from an exam.
        requestData();
    }

    private void requestData() {
        // The user id is read from the shared preferences store on each call, so the request uses
        // whichever user is currently saved.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestMyQuestionBankSectionBean(userId, chapterId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String s) {
                hideNetError();
                ResponseMyQuestionBankSectionBean responseMyQuestionBankSectionBean = GsonWrapper.instanceOf().parseJson(s, ResponseMyQuestionBankSectionBean.class);
                // Only a 200 status with a non-empty data list replaces the rows. Anything else,
                // including a body that fails to parse, shows the empty-data state and leaves
                // mDatas as it was.
                if(responseMyQuestionBankSectionBean != null && responseMyQuestionBankSectionBean.statusCode == 200 && responseMyQuestionBankSectionBean.data != null && responseMyQuestionBankSectionBean.data.size()>0){
                    mDatas.clear();
                    mDatas.addAll(responseMyQuestionBankSectionBean.data);
                    mAdapter.notifyDataSetChanged();
                }else{
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened in onStart.
                stopMyDialog();
            }
        });
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads the outer mDatas directly, so it must be notified after that list changes.
     */
    class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

        @Override
        public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam_section, parent, false));
        }

        @Override
        public void onBindViewHolder(SectionViewHolder holder, int position) {
            // Row texts are built by concatenation; for example, rightRate 80 is shown as
            // "正确率80%".
            ResponseMyQuestionBankSectionBean.DataBean bean = mDatas.get(position);
            holder.tvName.setText(bean.sectionName);
            holder.tvQuestionNum.setText("题量" + bean.sectionExamNum);
            holder.tvOverdoNum.setText("已做" + bean.finishNum);
            holder.tvRightRate.setText("正确率" + bean.rightRate + "%");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A section with no questions only shows a toast. Otherwise curNum, the saved
                    // position, decides between a fresh start and the continue/redo dialog.
                    if(bean.sectionExamNum == 0){
                        ToastUtils.show("本小节尚未更新。");
                        return;
                    }

                    showDoExamDialog(bean,bean.curNum);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        class SectionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_questionNum)
            TextView tvQuestionNum;
            @BindView(R.id.tv_overdoNum)
            TextView tvOverdoNum;
            @BindView(R.id.tv_right_rate)
            TextView tvRightRate;

            public SectionViewHolder(View itemView) {
                super(itemView);
                // Fills the four annotated fields through
                // SectionActivity$SectionAdapter$SectionViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * An index of 0 means the section has not been started, so the exam is requested at once as a
     * continue request from index 0. Any other value asks the user first.
     */
    private void showDoExamDialog(ResponseMyQuestionBankSectionBean.DataBean bean, int index) {
        if (index == 0) {
            requestExamData(bean, 0, 0);
        } else {
            //继续做题
            new MaterialDialog.Builder(mContext)
                    .title("继续做题")
                    .content("您已经做过本章节试题，您是继续做题还是重新做题？")
                    .positiveText("继续做题").positiveColorRes(R.color.main_color)
                    .negativeText("重新做题").negativeColorRes(R.color.txt_more)
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // Redo sends requestType 1 and resets the index to 0, while continue
                            // sends requestType 0 with the saved index. Dismissing the dialog
                            // without either button requests nothing.
                            if (which == DialogAction.NEGATIVE) {
                                requestExamData(bean, 0, 1);
                            } else if (which == DialogAction.POSITIVE) {
                                requestExamData(bean, index, 0);
                            }
                        }
                    }).show();
        }
    }

    /**
     * @param requestType 0 继续做题; 1 重新做题 int型
     */
    public void requestExamData(ResponseMyQuestionBankSectionBean.DataBean argBean, int index, int requestType) {
        // Cancels any request still running under cancelTag, such as a section-list load started
        // by onResume, before issuing the exam request with the same tag.
        KalleHttpRequest.cancle(cancelTag);

        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        //requestType 0 继续做题; 1 重新做题 int型

        KalleHttpRequest.request(new RequestExamBean(userId,argBean.sectionId, requestType), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String responseStr) {
                L.Li(responseStr);
                ResponseExamBean responseExamBean = GsonWrapper.instanceOf().parseJson(responseStr, ResponseExamBean.class);
                // The question list must be non-empty. Otherwise only an error toast is shown and
                // no exam screen opens.
                if(responseExamBean != null && responseExamBean.statusCode == 200 && responseExamBean.section != null && responseExamBean.section.examList.size()>0) {

                    // The flag passed to the converter is true only for a continue request.
                    ArrayList<ExamBean> examBeans = ExamConvertUtil.convert(responseExamBean.section.examList, requestType == 0);

                    // Posted sticky so the list stays available to a subscriber that registers
                    // later, such as the activity started below.
                    EventBus.getDefault().postSticky(examBeans);
                    bean = new ExamIntentConfigBean(chapterId, argBean.sectionId, "", argBean.sectionName);


                    bean.score = responseExamBean.section.sectionExamScore;//该套试卷分数（章节模拟题分数）
                    bean.examNum = responseExamBean.section.sectionExamNum;

                    //如果是继续做题，就是点那最后一题再减一题，如果是重做，那么索引就从0开始，就设置为0
                    bean.overIndex = index - 1 >= 0 ? index - 1: 0;

                    // overIndex is index minus one, floored at 0. A saved curNum of 5 gives 4,
                    // while a fresh start or a redo (index 0) gives 0.
                    DoExamtActivity.toThis(mContext, DoExamtActivity.fromWhere_ChapterSectionTest, bean);

                }else{
                    ToastUtils.show("试题数据请求错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures show the exception message as a toast instead of the error view that
                // the list load uses.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Entry point for this screen; chapterId must be non-zero, or the new screen shows a toast and
     * closes at once.
     */
    public static void toThis(Context context, int chapterId) {
        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra("INTENT_EXTRA_ID", chapterId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_section;
    }
}
