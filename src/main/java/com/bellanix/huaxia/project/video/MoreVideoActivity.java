/*
 * Shows the courses the user has not yet bought, fetched from the server with the stored user id
 * and course type id. initView registers with EventBus, attaches the inner adapter to the
 * RecyclerView and starts the first request. requestData refills the shared mDatas list, which the
 * adapter reads both for its count and for binding rows. A payment-success event delivered on the
 * main thread repeats the request, and onDestroy unregisters. Tapping a row opens
 * VideoDetailActivity for that course.
 */
package com.bellanix.huaxia.project.video;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.eventbus.EventBusVideoPaySucBean;
import com.bellanix.huaxia.project.model.request.RequestAllVideoBean;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.util.GlideRoundTransform;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreVideoActivity extends BaseActivity{
    @Override
    protected int getContentResId() {
        return R.layout.activity_morevideo;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    List<ResponseAllVideoBean.DataBean> mDatas = new ArrayList<>();
    MoreVideoAdapter mAdapter;

    @Override
    protected void initView() {
        // Registration comes before the first request so that a payment event arriving while this
        // screen is open reloads the list. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("更多课程");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached while mDatas is still empty. Rows appear only after requestData
        // fills the list and calls notifyDataSetChanged.
        rvContent.setAdapter(mAdapter = new MoreVideoAdapter());

        requestData();
    }

    /**
     * 从接口获取数据  更多课程
     */
    private void requestData() {
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");

        // The base activity's cancelTag is sent with the request. The dialog opened in onStart is
        // closed in onFinish.
        KalleHttpRequest.request(new RequestAllVideoBean(userId, courseTypeId), cancelTag, new OnResponseListener() {

            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseAllVideoBean responseBean = GsonWrapper.instanceOf().parseJson(result, ResponseAllVideoBean.class);
                // Only a parsed body with statusCode 200 and a non-empty data list replaces the
                // contents. A null parse, another status or an empty list goes to the no-data view
                // instead.
                if(responseBean !=null && responseBean.statusCode == 200 && responseBean.data != null && responseBean.data.size()>0) {
                    mDatas.clear();
                    //需要过滤isBuy==1的数据
                    for(int i=0; i<responseBean.data.size(); i++) {
                        ResponseAllVideoBean.DataBean bean = responseBean.data.get(i);
                        // Rows with isBuy 0 are kept. For example, if three courses come back with
                        // isBuy 0, 1, 0, mDatas ends up holding the first and the third.
                        if(bean.isBuy == 0) {
                            mDatas.add(bean);
                        }
                    }
                    // When every returned course was filtered out, the empty view shows the
                    // already-bought message. The adapter is still notified, so the rows from an
                    // earlier load disappear.
                    if(mDatas.size() == 0) {
                        showNotData("您已经购买的全部班级");
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Every payment success repeats the full request and rebuilds the list, so a course the server
     * now reports as bought drops out through the isBuy filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuc(EventBusVideoPaySucBean bean) {
        L.Li("=========================morevideo============paySuc==================");
        requestData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    class MoreVideoAdapter extends RecyclerView.Adapter<MoreVideoAdapter.MoreVideoViewHolder>{
        @NonNull
        @Override
        public MoreVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MoreVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_recommend, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MoreVideoAdapter.MoreVideoViewHolder holder, int position) {

            ResponseAllVideoBean.DataBean bean = mDatas.get(position);

            // The cover is center-cropped and then rounded, in that order. The default video icon
            // shows while the image loads and when loading fails.
            Glide.with(MoreVideoActivity.this)
                    .load(bean.classPic)
                    .dontAnimate()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.icon_video_default)
                    .error(R.drawable.icon_video_default)
                    .into(holder.ivCover);

            holder.tvName.setText(bean.className);
            // Chapter count and discount price are joined into fixed text; for example, chapterNum
            // 12 shows as 共12章.
            holder.tvChapterNum.setText("共"+bean.chapterNum+"章");
            holder.tvPrice.setText("￥"+bean.classDiscountPrice);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean read for this position is captured by the listener, so the detail
                    // screen gets the item as it was when the row was bound.
                    VideoDetailActivity.toThis(mContext, bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MoreVideoViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.iv_cover)
            ImageView ivCover;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_chapterNum)
            TextView tvChapterNum;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            public MoreVideoViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
