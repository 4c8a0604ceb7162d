/*
 * Shows a paged list of exam-point items for the stored user; tapping an item opens
 * ExamPointDetailActivity with that item's id. requestData fetches one page. The adapter asks for
 * the next page itself when its last row is bound while fewer rows than totalCount are held.
 * pageNum, totalCount and isLoading are shared between the response callback and the adapter, and
 * the net-error view reloads from page 1.
 */
package com.bellanix.huaxia.project.exam;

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
import com.bellanix.huaxia.project.model.request.RequestExamPointBean;
import com.bellanix.huaxia.project.model.response.ResponseExamPointBean;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 冲刺押题列表：按页加载，滑到最后一条时加载下一页；点击进入详情
 */
public class ExamPointActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Rows from every loaded page, in order; the adapter reads this list directly.
     */
    List<ResponseExamPointBean.DataBean.ListBean> mDatas = new ArrayList<>();
    ExamPointAdapter mAdapter;
    /**
     * Last page that loaded successfully; a failed request leaves it unchanged, so the same next
     * page is asked for again.
     */
    int pageNum = 1;
    int totalCount;
    /**
     * True from the start of a request until its onFinish. This keeps repeated binds of the last
     * row from firing parallel page requests.
     */
    boolean isLoading;

    @Override
    protected int getContentResId() {
        return R.layout.activity_myexam;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("冲刺押题");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new ExamPointAdapter());

        requestData(1);
    }

    private void requestData(final int page) {
        // Raised before the request is sent, so the guard in onBindViewHolder holds from this
        // point on.
        isLoading = true;
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestExamPointBean(userId, page), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                hideNetError();
                ResponseExamPointBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseExamPointBean.class);
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.list != null) {
                    // Page 1 replaces the list only once a valid reply arrives, so a failed
                    // refresh keeps the old rows on screen.
                    if (page == 1) mDatas.clear();
                    pageNum = page;
                    // totalCount is refreshed from every page; if it falls to or below the rows
                    // already held, paging stops.
                    totalCount = bean.data.totalCount;
                    mDatas.addAll(bean.data.list);
                    mAdapter.notifyDataSetChanged();
                }
                // Checked even when the reply was invalid, so an empty list always ends in the
                // no-data state.
                if (mDatas.size() == 0) {
                    showNotData("暂无押题");
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Cleared on success and failure alike, so a failed page is requested again the
                // next time the last row is bound.
                isLoading = false;
                stopMyDialog();
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retrying from the error view always restarts at page 1.
            case R.id.rl_net_error:
                requestData(1);
                break;
        }
    }

    class ExamPointAdapter extends RecyclerView.Adapter<ExamPointAdapter.ExamPointViewHolder> {

        @Override
        public ExamPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExamPointViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exampoint, parent, false));
        }

        @Override
        public void onBindViewHolder(ExamPointViewHolder holder, int position) {
            final ResponseExamPointBean.DataBean.ListBean bean = mDatas.get(position);
            holder.tvName.setText(bean.analysisTitle);
            holder.tvTime.setText(bean.analysisTime);
            holder.tvReadnum.setText("阅读" + bean.analysisReadNum);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExamPointDetailActivity.toThis(mContext, bean.id);
                }
            });
            //最后一条显示时加载下一页
            if (position == mDatas.size() - 1 && mDatas.size() < totalCount && !isLoading) {
                // Example: totalCount 25 and 10 rows held. Binding position 9 with no request
                // pending asks for page 2. Once 25 rows are held, binding the last row requests
                // nothing.
                requestData(pageNum + 1);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ExamPointViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvReadnum;

            public ExamPointViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvReadnum = itemView.findViewById(R.id.tv_readnum);
            }
        }
    }
}
