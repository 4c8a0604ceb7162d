/*
 * Lists one kind of saved question, chosen by the launch type, grouped by chapter for the
 * signed-in user and current course type, and turns a tap on a chapter into a practice session.
 * The list comes from requestData, which replaces mDatas as a whole and refreshes the adapter. A
 * tapped row goes through requestExamData, which fetches that chapter's questions, hands them over
 * as a sticky EventBus event, and then starts DoExamtActivity. Registration in initView and
 * unregistration in onDestroy bracket the event subscription.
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
import butterknife.OnClick;

import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamDelBean;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.request.RequestErrorNoteCollectBean;
import com.bellanix.huaxia.project.model.request.RequestNoteErrorCollectExamBean;
import com.bellanix.huaxia.project.model.response.ResponseErrorNoteCollectBean;
import com.bellanix.huaxia.project.model.response.ResponseUpdateLogExamBean;
import com.bellanix.huaxia.util.ExamConvertUtil;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的错题(1)、我的收藏(2)、我的笔记(3)：按章节列出，点章节做题；回到本页及做题页移除完最后一题后重新加载
 */
public class ErrorNoteCollectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Backing list for the adapter; only requestData changes it, and it always clears the list
     * first.
     */
    List<ResponseErrorNoteCollectBean.DataBean> mDatas = new ArrayList<>();
    ErrorNoteCollectAdapter mAdapter;
    /**
     * Launch type 1, 2 or 3, read once in initView and used for the title, the request kind and
     * the exam mode.
     */
    int type;

    /**
     * @param type 1 错题 2 收藏 3 笔记
     */
    public static void toThis(Context context, int type) {
        Intent intent = new Intent(context, ErrorNoteCollectActivity.class);
        intent.putExtra("INTENT_EXTRA_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_myexam;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucent(this, 60);
        // A missing extra falls back to 1, the error list; any value other than 1 or 2 titles the
        // page as notes.
        type = getIntent().getIntExtra("INTENT_EXTRA_TYPE", 1);
        tvTitle.setText(type == 1 ? "我的错题" : type == 2 ? "我的收藏" : "我的笔记");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reads mDatas directly, so every change to the list must be followed by a
        // notify call.
        rvContent.setAdapter(mAdapter = new ErrorNoteCollectAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the counts reflect questions removed on the exam screen.
        requestData();
    }

    //请求的种类：易错题 1，收藏 2，我的笔记 0
    private int requestType() {
        // For example, type 3 is sent as 0, while 1 and 2 are sent unchanged.
        return type == 3 ? 0 : type;
    }

    private void requestData() {
        // The user id comes from the user preferences and the course type from the app
        // preferences, under the same key MainActivity checks for a chosen course type.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        KalleHttpRequest.request(new RequestErrorNoteCollectBean(userId, courseTypeId, requestType()), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                // Any earlier network-error placeholder is hidden once a response arrives, even
                // before the body is checked.
                hideNetError();
                ResponseErrorNoteCollectBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseErrorNoteCollectBean.class);
                // Cleared before the response is checked, so an empty or failed result also
                // removes stale rows; the notify below runs in both branches.
                mDatas.clear();
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.size() > 0) {
                    mDatas.addAll(bean.data);
                } else {
                    showNotData("没有数据");
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {
                // On failure mDatas is left unchanged, so the previous rows stay in the adapter.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    private void requestExamData(final ResponseErrorNoteCollectBean.DataBean bean) {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestNoteErrorCollectExamBean(bean.chapterId, userId, requestType()), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseUpdateLogExamBean examBean = GsonWrapper.instanceOf().parseJson(result, ResponseUpdateLogExamBean.class);
                if (examBean != null && examBean.statusCode == 200 && examBean.data != null && examBean.data.size() > 0) {
                    ArrayList<ExamBean> list = ExamConvertUtil.convert(examBean.data);
                    // Sticky events stay stored in EventBus, so a subscriber that registers after
                    // this post still gets the latest list. The mode passed next is type + 3; for
                    // example, type 2 gives 5.
                    EventBus.getDefault().postSticky(list);
                    //错题 4，收藏 5，笔记 6
                    DoExamtActivity.toThis(mContext, type + 3, new ExamIntentConfigBean(bean.chapterId, 0, bean.chapterName, ""));
                } else {
                    // A failed status or an empty question list only shows a toast, and no screen
                    // is opened.
                    ToastUtils.show("试题数据请求错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    //做题页移除了最后一题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExamDel(EventBusExamDelBean bean) {
        // Reloads so that the chapter counts follow the server after the removal.
        requestData();
    }

    /**
     * The back arrow closes the page.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the network-error area is handled here, and a click on it retries the list request.
        switch (v.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the registration in initView; otherwise EventBus would keep
        // delivering events to a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class ErrorNoteCollectAdapter extends RecyclerView.Adapter<ErrorNoteCollectAdapter.ErrorNoteCollectViewHolder> {

        @Override
        public ErrorNoteCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ErrorNoteCollectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myexam, parent, false));
        }

        @Override
        public void onBindViewHolder(ErrorNoteCollectViewHolder holder, int position) {
            final ResponseErrorNoteCollectBean.DataBean bean = mDatas.get(position);
            holder.tvName.setText(bean.chapterName);
            // Shown as 共N题; for example, an examNum of 12 gives 共12题.
            holder.tvQuestionNum.setText("共" + bean.examNum + "题");
            // Set on every bind, so a reused row always opens the chapter it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestExamData(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ErrorNoteCollectViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvQuestionNum;

            /**
             * Row views are looked up once per holder, not on each bind.
             */
            public ErrorNoteCollectViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvQuestionNum = itemView.findViewById(R.id.tv_questionNum);
            }
        }
    }
}
