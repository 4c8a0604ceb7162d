/*
 * Fetches the points ranking for the stored user in a single request. It fills the list with each
 * student's rank, name and points, and shows the user's own rank above it. There is no paging:
 * each successful load replaces the whole list, and tapping the net-error view repeats the same
 * request.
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
import com.bellanix.huaxia.project.model.request.RequestRankingBean;
import com.bellanix.huaxia.project.model.response.ResponseRankingBean;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：学员按积分排名，顶部显示本人名次
 */
public class RankingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_my_rank)
    TextView tvMyRank;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Holds only the rows of the latest successful response.
     */
    List<ResponseRankingBean.DataBean.ListBean> mDatas = new ArrayList<>();
    RankingAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("排行榜");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new RankingAdapter());

        requestData();
    }

    private void requestData() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestRankingBean("QueryPointsRanking", userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                hideNetError();
                ResponseRankingBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseRankingBean.class);
                // Data is shown only when the reply has status 200 and a non-empty list. Otherwise
                // the no-data view appears, and the earlier rows and rank text stay as they were.
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
                    //未上榜（未登录）时名次为0
                    tvMyRank.setText(bean.data.myRank == 0 ? "您暂未上榜" : "我的排名：第" + bean.data.myRank + "名  积分" + bean.data.myPoints);
                    // Example: myRank 3 and myPoints 120 give 我的排名：第3名  积分120 in the header set
                    // above. Clearing before adding keeps a reload from listing the rows twice.
                    mDatas.clear();
                    mDatas.addAll(bean.data.list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData("没有数据");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Leaves the current rows in place and shows the error view, whose tap reloads
                // through onClick.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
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
            case R.id.rl_net_error:
                requestData();
                break;
        }
    }

    class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

        @Override
        public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RankingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ranking, parent, false));
        }

        @Override
        public void onBindViewHolder(RankingViewHolder holder, int position) {
            ResponseRankingBean.DataBean.ListBean bean = mDatas.get(position);
            // The rank is shown exactly as sent by the server; the adapter does not compute
            // positions.
            holder.tvRank.setText(String.valueOf(bean.rank));
            holder.tvName.setText(bean.studentName);
            // Points get the 积分 suffix, so 120 becomes 120积分.
            holder.tvPoints.setText(bean.studentPoints + "积分");
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class RankingViewHolder extends RecyclerView.ViewHolder {
            TextView tvRank;
            TextView tvName;
            TextView tvPoints;

            public RankingViewHolder(View itemView) {
                super(itemView);
                tvRank = itemView.findViewById(R.id.tv_rank);
                tvName = itemView.findViewById(R.id.tv_name);
                tvPoints = itemView.findViewById(R.id.tv_points);
            }
        }
    }
}
