/*
 * Shows the recent question-bank updates for the stored course and opens the updated questions of
 * a chosen chapter. initView sets up the list and calls requestData, which fetches the log and
 * flattens it into mDatas as date headers, each followed by its chapter rows. The adapter reads
 * mDatas directly for its count, view types and binding. Tapping a chapter row calls
 * requestExamData, which fetches that chapter's questions, posts them as a sticky EventBus event
 * and then starts DoExamtActivity.
 */
package com.bellanix.huaxia.project.exam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.normal.ExamIntentConfigBean;
import com.bellanix.huaxia.project.model.request.RequestUpdateLogBean;
import com.bellanix.huaxia.project.model.request.RequestUpdateLogExamBean;
import com.bellanix.huaxia.project.model.response.ResponseUpdateLogBean;
import com.bellanix.huaxia.project.model.response.ResponseUpdateLogExamBean;
import com.bellanix.huaxia.util.ExamConvertUtil;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 试题库更新日志
 */
public class ExamUpdateLogActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds both DataBean headers and ResultBean rows in display order. The adapter tells them
     * apart with instanceof, so these are the only two types it can show.
     */
    ArrayList mDatas = new ArrayList<>();
    ExamUpdateLogAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_update_log;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("更新日志");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExamUpdateLogAdapter();
        rvContent.setAdapter(mAdapter);

        // Runs after the adapter is attached, so that a response can refresh it.
        requestData();
    }

    private void requestData() {
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestUpdateLogBean bean = new RequestUpdateLogBean(courseTypeId, userId);
        // The request is registered under cancelTag, so requestExamData can cancel it.
        KalleHttpRequest.request(bean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();//启动等待框
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                // Removes any error screen left by an earlier failed attempt.
                hideNetError();
                ResponseUpdateLogBean responseBean = GsonWrapper.instanceOf().parseJson(response, ResponseUpdateLogBean.class);
                // Only a parsed response with status 200 and a non-empty data list replaces the
                // list. Otherwise mDatas keeps its old contents and an empty notice is shown.
                if (responseBean != null && responseBean.statusCode == 200 && responseBean.data != null && responseBean.data.size() > 0) {
                    // Clearing the list first stops a retry from appending duplicate entries.
                    mDatas.clear();
                    for (int i = 0; i < responseBean.data.size(); i++) {
                        ResponseUpdateLogBean.DataBean dataBean = responseBean.data.get(i);
                        // A date with no results gets no header, so every header is followed by at
                        // least one row. For example, dates A[x,y], B[], C[z] give mDatas [A, x,
                        // y, C, z].
                        if (dataBean.result.size() > 0) {
                            mDatas.add(dataBean);
                            for (int j = 0; j < dataBean.result.size(); j++) {
                                ResponseUpdateLogBean.DataBean.ResultBean resultBean = dataBean.result.get(j);
                                // The date is copied into each row because requestExamData
                                // receives only the row and needs both the chapterId and the date.
                                resultBean.date = dataBean.date;
                                mDatas.add(resultBean);
                            }
                        }
                    }
                    // This happens when every date in the response had an empty result list.
                    if (mDatas.size() == 0) {
                        showNotData("本题库在最近七天没有更新");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The error view offers a retry, which onClick handles.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the wait dialog opened in onStart.
                stopMyDialog();//清除等待框
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // A tap on rl_net_error retries the log request.
        switch (v.getId()) {
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }


    private void requestExamData(ResponseUpdateLogBean.DataBean.ResultBean bean) {
        // Cancels requests still pending under cancelTag, such as the log load or an earlier
        // chapter tap, before starting this one.
        KalleHttpRequest.cancle(cancelTag);
        //发起网络请求
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        RequestUpdateLogExamBean exambean = new RequestUpdateLogExamBean(userId, bean.chapterId, bean.date);
        KalleHttpRequest.request(exambean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String response) {
                L.Li(response);
                ResponseUpdateLogExamBean examBean = GsonWrapper.instanceOf().parseJson(response, ResponseUpdateLogExamBean.class);
                if (examBean != null && examBean.statusCode == 200 && examBean.data != null && examBean.data.size() > 0) {
                    ArrayList<ExamBean> list = ExamConvertUtil.convert(examBean.data);

                    //发送数据,只传输考试相关的数据即可
                    EventBus.getDefault().postSticky(list);

                    // Only the chapterId is meaningful here; the other values are left as 0 and
                    // empty strings.
                    ExamIntentConfigBean intentConfigBean = new ExamIntentConfigBean(bean.chapterId, 0, "", "");
                    DoExamtActivity.toThis(mContext, DoExamtActivity.fromWhere_update, intentConfigBean);
                } else {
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


    /**
     * View type 0 is a date header and 1 is a chapter row; both are worked out from the class of
     * the entry in mDatas.
     */
    class ExamUpdateLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int title = 0;//更新时间
        int content = 1;//更新面板

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than title produces a content row holder.
            if (title == viewType) {
                return new ExamUpadateLogTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_updatelog_title, parent, false));
            } else {
                return new ExamUpadateLogContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_updatelog_content, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Object object = mDatas.get(position);
            // This branch test uses the same instanceof check as getItemViewType, so the holder
            // casts always match.
            if (object instanceof ResponseUpdateLogBean.DataBean) {
                ExamUpadateLogTitleViewHolder viewHolder = (ExamUpadateLogTitleViewHolder) holder;
                ResponseUpdateLogBean.DataBean bean = (ResponseUpdateLogBean.DataBean) object;
                viewHolder.tvTitle.setText(bean.date);
            } else {
                ExamUpadateLogContentViewHolder viewHolder = (ExamUpadateLogContentViewHolder) holder;
                ResponseUpdateLogBean.DataBean.ResultBean bean = (ResponseUpdateLogBean.DataBean.ResultBean) object;
                viewHolder.tvChapterName.setText(bean.chapterName);
                viewHolder.tvQuestionNum.setText(String.valueOf(bean.chapterExamNum));

                // The background depends on the neighbouring entries. position - 1 is always valid
                // because every row comes after a header. At the last position the row is single
                // if its previous entry is a header, and bottom otherwise. In [A, x, y, C, z], x
                // is top, y is bottom and z is single.
                if (position == mDatas.size() - 1) {
                    // The decoration line is hidden on the last row of each date group.
                    viewHolder.viewDecorate.setVisibility(View.GONE);

                    if (mDatas.get(position - 1) instanceof ResponseUpdateLogBean.DataBean) {
                        holder.itemView.setBackgroundResource(R.drawable.shape_updatelog_content_single);
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.shape_updatelog_content_bottom);
                    }
                } else {
                    Object nextObject = mDatas.get(position + 1);
                    Object preObject = mDatas.get(position - 1);
                    // Headers on both sides mean a single row; a header only after it means
                    // bottom; a header only before it means top; rows on both sides mean center.
                    if (nextObject instanceof ResponseUpdateLogBean.DataBean && preObject instanceof ResponseUpdateLogBean.DataBean) {
                        viewHolder.viewDecorate.setVisibility(View.GONE);
                        holder.itemView.setBackgroundResource(R.drawable.shape_updatelog_content_single);
                    } else if (nextObject instanceof ResponseUpdateLogBean.DataBean) {
                        viewHolder.viewDecorate.setVisibility(View.GONE);
                        holder.itemView.setBackgroundResource(R.drawable.shape_updatelog_content_bottom);
                    } else {
                        if (preObject instanceof ResponseUpdateLogBean.DataBean) {
                            viewHolder.viewDecorate.setVisibility(View.VISIBLE);
                            holder.itemView.setBackgroundResource(R.drawable.shape_updatelog_content_top);
                        } else {
                            viewHolder.viewDecorate.setVisibility(View.VISIBLE);
                            holder.itemView.setBackgroundResource(R.drawable.shape_updatelog_content_center);
                        }
                    }
                }

                // The listener is set again on every bind because holders are reused, so each tap
                // requests the row bound at that time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //请求该章节的更新试题
                        requestExamData(bean);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // mDatas decides the view type, so adding an entry of a third type would bind it as a
            // content row.
            Object object = mDatas.get(position);
            if (object instanceof ResponseUpdateLogBean.DataBean) {
                return title;
            } else {
                return content;
            }
        }

        class ExamUpadateLogContentViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_chapterName)
            TextView tvChapterName;
            @BindView(R.id.tv_questionNum)
            TextView tvQuestionNum;
            @BindView(R.id.view_decorate)
            View viewDecorate;

            public ExamUpadateLogContentViewHolder(View itemView) {
                super(itemView);

                // Fills the fields annotated with @BindView from this row's view.
                ButterKnife.bind(this, itemView);
            }
        }

        class ExamUpadateLogTitleViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tvTitle;

            public ExamUpadateLogTitleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
