/*
 * Shows the comment tab for one item: a single header row with the overall rating and counts,
 * followed by one row per comment. initContentView reads the id from the arguments, joins the
 * header and list adapters under one vlayout DelegateAdapter, and sends a single request. The
 * header holder hands its views to the fragment's fields, so the response callback can fill them
 * whether it arrives before or after the header is built. Data is stored in mDatas and parentBean,
 * and each path checks for the other's state. A tap on the warning panel sends the request again.
 */
package com.bellanix.huaxia.project.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseFragment;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.request.RequestCommentBean;
import com.bellanix.huaxia.project.model.response.ResponseCommentBean;
import com.bellanix.huaxia.util.L;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView rvContent;

    /**
     * Kept so the response callback can tell the list part to redraw after mDatas is replaced.
     */
    CommentAdapter mCommentAdapter;
    /**
     * Summary from the last good response; the header holder reads it if the header is built after
     * the data arrived.
     */
    ResponseCommentBean.DataBean parentBean;

    /**
     * Backing list for CommentAdapter; it is replaced as a whole, never appended, on each good
     * response.
     */
    List<ResponseCommentBean.DataBean.ListBean> mDatas=new ArrayList<>();

    int page = 1;
    int pageNum = 10;

    /**
     * Taken from the arguments under the key set in getInstance; read with no default, so a
     * missing key gives 0.
     */
    int requestId;
    /**
     * Set only by the header holder's constructor, so these four stay null until the header row is
     * first created.
     */
    RatingBar ratingbar;
    TextView tvGoodCommentNum;
    TextView tvCommentNum;
    RelativeLayout rlNetError;


    /**
     * Builds the fragment with the id in its arguments, so the value is restored with the
     * fragment's state and read back in initContentView.
     */
    public static VideoCommentFragment getInstance(int requestId) {
        VideoCommentFragment fragment = new VideoCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_EXTRA_ID", requestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initContentView(View contentView) {
        requestId = getArguments().getInt("BUNDLE_EXTRA_ID");
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);

        // Adding the header adapter first puts its single row above the comment rows in the
        // combined list.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(new CommentTopAdapter());
        delegateAdapter.addAdapter(mCommentAdapter = new CommentAdapter());
        rvContent.setAdapter(delegateAdapter);

        requestCommentData();
    }

    private void requestCommentData() {
        // cancelTag comes from the base class and groups this request with the fragment's other
        // calls.
        KalleHttpRequest.request(new RequestCommentBean(requestId),cancelTag,new OnResponseListener(){
            @Override
            public void onSucess(String respones) {
                L.Li(respones);
                ResponseCommentBean bean= GsonWrapper.instanceOf().parseJson(respones,ResponseCommentBean.class);
                // A null body, a status other than 200, missing data, or an empty list all show
                // the same no-data message and leave the old rows and header as they are.
                if (bean == null || 200 != bean.statusCode || bean.data == null || bean.data.list == null || bean.data.list.size() <= 0) {
                    showNotData(rlNetError,"没有数据");
                    return;
                }
                // Stored before the header update so that a header built later can read the same
                // values.
                parentBean=bean.data;
                // Each header view is checked on its own because the response may arrive before
                // the header holder exists.
                if (ratingbar!=null){
                    // Rating = goodLevel / 100 × 5 stars. For example, goodLevel 90 gives 4.5.
                    // The header holder uses the same formula, so change both together.
                    ratingbar.setRating(parentBean.goodLevel / 100.0f * 5);
                }
                if (tvGoodCommentNum!=null){
                    // With goodLevel 85, the text is the fixed prefix followed by "85%".
                    tvGoodCommentNum.setText("好评度"+parentBean.goodLevel+"%");
                }
                if (tvCommentNum!=null){
                    // The count is the number of rows in this response, not a total reported by
                    // the server.
                    tvCommentNum.setText(parentBean.list.size()+"条评论");
                }
                if (rlNetError!=null){
                    // Hides a warning left by an earlier failed or empty load.
                    rlNetError.setVisibility(View.GONE);
                }

                // Clear and addAll keep the same list object that CommentAdapter reads from.
                mDatas.clear();
                mDatas.addAll(bean.data.list);
                // Only the comment part is notified, because the header is written directly
                // through its view fields.
                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {
                // Shows the exception message in the warning panel, which can then be tapped to
                // retry.
                showNotData(rlNetError,e.getMessage());

            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The header holder registers this fragment as the panel's click listener, which leads
        // here.
        if(id == R.id.rl_net_error){
            requestCommentData();
        }
    }

    /**
     * Shows the panel with the message and a warning image; the panel must contain tv_warning and
     * iv_empty.
     */
    protected void showNotData(View rlNoData,String message) {
        // Skipped while detached from an activity or before the header holder has supplied the
        // panel.
        if (getActivity()==null||rlNoData==null){
            return;
        }

        rlNoData.setVisibility(View.VISIBLE);

        TextView tvWarning = rlNoData.findViewById(R.id.tv_warning);
        tvWarning.setText(message);

        ImageView iv = rlNoData.findViewById(R.id.iv_empty);
        iv.setImageResource(R.drawable.icon_warning_empty);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_comment;
    }

    class CommentTopAdapter extends DelegateAdapter.Adapter<CommentTopAdapter.CommentTopViewHolder> {


        /**
         * Binds itself and copies its views to the fragment, because the header row has no data of
         * its own to bind.
         */
        class CommentTopViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ratingbar)
            RatingBar ratingbar;

            @BindView(R.id.tv_goodComment_num)
            TextView tvGoodCommentNum;
            @BindView(R.id.tv_comment_num)
            TextView tvCommentNum;
            @BindView(R.id.rl_net_error)
            RelativeLayout rlNetError;

            public CommentTopViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // A top value of 5 matches the 0 to 5 range produced by goodLevel / 100 × 5.
                ratingbar.setMax(5);
                // If the header is built again, these assignments point the fragment at the newest
                // views.
                VideoCommentFragment.this.ratingbar=ratingbar;
                VideoCommentFragment.this.tvGoodCommentNum=tvGoodCommentNum;
                VideoCommentFragment.this.tvCommentNum=tvCommentNum;
                VideoCommentFragment.this.rlNetError=rlNetError;
                // A tap on the warning panel retries (onClick).
                rlNetError.setOnClickListener(VideoCommentFragment.this);
                // Covers a response that arrived before the header was built; otherwise the
                // callback fills these views.
                if (parentBean!=null){
                    ratingbar.setRating(parentBean.goodLevel / 100.0f * 5);
                    tvGoodCommentNum.setText("好评度"+parentBean.goodLevel+"%");
                    tvCommentNum.setText(parentBean.list.size()+"条评论");
                }
            }

        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // A single-item helper lays out the one header row.
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            return layoutHelper;
        }

        @Override
        public CommentTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommentTopViewHolder viewHolder = new CommentTopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_comment, parent, false));
            return viewHolder;
        }

        /**
         * Left empty because the header is filled by its holder constructor and by the response
         * callback, not here.
         */
        @Override
        public void onBindViewHolder(CommentTopViewHolder viewHolder,
                                     int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    /**
     * Renders one row per entry in mDatas, using a linear helper below the header.
     */
    class CommentAdapter extends DelegateAdapter.Adapter<CommentAdapter.CommentViewHolder> {


        class CommentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.iv_head)
            CircleImageView ivHead;
            @BindView(R.id.tv_username)
            TextView tvUsername;
            @BindView(R.id.framework_normal_ratingbar)
            RatingBar frameworkNormalRatingbar;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.tv_Content)
            TextView tvContent;
            @BindView(R.id.tv_Reply)
            TextView tvReply;
            @BindView(R.id.container)
            LinearLayout container;

            public CommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Every row hides its reply container, and nothing here shows it again.
                container.setVisibility(View.GONE);
            }

        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            return layoutHelper;
        }

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommentViewHolder viewHolder = new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CommentViewHolder viewHolder,
                                     int position) {
            // DelegateAdapter passes a position local to this adapter, so 0 is the first comment,
            // not the header.
            ResponseCommentBean.DataBean.ListBean bean = mDatas.get(position);
            // Uses the same drawable while loading and when the load fails.
            Glide.with(VideoCommentFragment.this)
                    .load(bean.head)
                    .placeholder(R.drawable.icon_temp_head)
                    .error(R.drawable.icon_temp_head)
                    .into(viewHolder.ivHead);
            viewHolder.tvUsername.setText(bean.studentName);
            viewHolder.tvContent.setText(bean.appraiseContent);
            viewHolder.time.setText(bean.appraiseTime);
            // appraiseStar is set as given, with no scaling, unlike the header's goodLevel.
            viewHolder.frameworkNormalRatingbar.setRating(bean.appraiseStar);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }
}
