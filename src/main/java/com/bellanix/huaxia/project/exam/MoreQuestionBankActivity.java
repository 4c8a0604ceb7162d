/*
 * Shows the question banks the user has not bought yet for the current course type, in a vertical
 * list, and opens a bank's detail page when its row is tapped. `initView` sets up the list and
 * adapter and then calls `requestData`. `requestData` refills the shared `mDatas` list, which the
 * inner adapter reads for its row count and row contents. The activity registers with EventBus
 * when its layout is requested and unregisters in `onDestroy`. In between, a payment-success event
 * triggers another `requestData`, so a bank that was just bought drops out of the list.
 */
package com.bellanix.huaxia.project.exam;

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
import com.bellanix.huaxia.project.model.eventbus.EventBusExamClassPaySucBean;
import com.bellanix.huaxia.project.model.request.RequestMoreQuestionBankBean;
import com.bellanix.huaxia.project.model.response.ResponseMoreQuestionBankBean;
import com.bellanix.huaxia.util.GlideRoundTransform;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreQuestionBankActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Holds only unbought banks. It is owned by the activity and read directly by the adapter, so
     * it must be changed before `notifyDataSetChanged` is called.
     */
    List<ResponseMoreQuestionBankBean.DataBean> mDatas = new ArrayList<>();
    MoreQuestionBankAdapter mAdapter;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        tvTitle.setText("更多题库");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new MoreQuestionBankAdapter());

        requestData();
    }

    private void requestData() {
        // The user id and course type id are read from two separate preference stores. Both are
        // sent with the request, so the list depends on whichever course type was saved last.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        int courseTypeId = SPUtils.getInstance("SP_NAME_APP").getInt("SP_COURSETYPEID");
        KalleHttpRequest.request(new RequestMoreQuestionBankBean(userId, courseTypeId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                hideNetError();
                ResponseMoreQuestionBankBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseMoreQuestionBankBean.class);
                // Only a parsed body with status 200 and a non-empty data list counts as content.
                // A null parse result, another status, or an empty or null list all fall to the
                // else branch.
                if (bean != null && bean.statusCode == 200 && bean.data != null && bean.data.size() > 0) {
                    if (mDatas==null){
                        return;
                    }
                    mDatas.clear();
                    // Keeps the items whose `isBuy` is 0 and skips any other value. For example, a
                    // response with `isBuy` values 0, 1, 0 leaves two rows.
                    for (int i = 0; i < bean.data.size(); i++) {
                        ResponseMoreQuestionBankBean.DataBean item = bean.data.get(i);
                        if (item.isBuy == 0) {
                            mDatas.add(item);
                        }
                    }
                    // If every returned bank was bought, the list is now empty. The empty-state
                    // message is shown, and the notify below still clears any old rows.
                    if (mDatas.size()==0){
                        showNotData("您已经购买全部题库");
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    // This branch does not clear `mDatas`, so rows from an earlier successful load
                    // stay on screen under the empty-state view.
                    showNotData("暂未更新");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception's message is shown with a retry hint appended. A message of null
                // appears as the text "null".
                showNetError(e.getMessage() + ",请稍后重试");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


    @Override
    protected int getContentResId() {
        // Registration happens here rather than in `onCreate`, so it depends on the base class
        // asking for the layout exactly once per activity. The matching unregister is in
        // `onDestroy`.
        EventBus.getDefault().register(this);
        return R.layout.activity_morevideo;
    }

    //接受支付成功通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payExamClassSuc(EventBusExamClassPaySucBean bean) {
        // Runs on the main thread, so `requestData` and the adapter refresh stay on the UI thread.
        requestData();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before `super.onDestroy` stops payment events from reaching a finishing
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class MoreQuestionBankAdapter extends RecyclerView.Adapter<MoreQuestionBankAdapter.MoreQuestionBankViewHolder> {

        @Override
        public MoreQuestionBankViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MoreQuestionBankViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exam, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MoreQuestionBankViewHolder holder, int position) {
            // `position` indexes straight into the shared list, so it is only valid while `mDatas`
            // matches what the adapter was last told.
            ResponseMoreQuestionBankBean.DataBean bean = mDatas.get(position);

            // The cover is center-cropped first and then given rounded corners with radius 4, so
            // the rounding applies to the cropped bitmap. The same default drawable is used while
            // loading and when loading fails.
            Glide.with(MoreQuestionBankActivity.this)
                    .load(bean.resourseIcon)
                    .dontAnimate()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 4))
                    .placeholder(R.drawable.icon_exam_default_cover)
                    .error(R.drawable.icon_exam_default_cover)
                    .into(holder.ivCover);

            holder.tvName.setText(bean.resourseName);
            // Counts are joined straight into the label text, so a chapter count of 12 shows as
            // "共12个课程". The price is shown as ￥ followed by the discount price.
            holder.tvCourseNum.setText("共"+bean.resourseChapterNum+"个课程");
            holder.tvQuestionNum.setText(bean.resourseExamNum+"道题");
            holder.tvPrice.setText("￥"+bean.resourseDiscountPrice);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind attaches a new listener that captures that row's bean. A recycled
                    // row therefore opens the bank it currently shows.
                    ExamDetailActivity.toThis(mContext,bean);

                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MoreQuestionBankViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_cover)
            ImageView ivCover;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_courseNum)
            TextView tvCourseNum;
            @BindView(R.id.tv_questionNum)
            TextView tvQuestionNum;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            public MoreQuestionBankViewHolder(View itemView) {
                super(itemView);
                // This builds the row's binding class with `itemView` as the root, which fills the
                // fields declared above.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
