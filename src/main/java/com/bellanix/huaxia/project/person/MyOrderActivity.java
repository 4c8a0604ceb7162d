/*
 * Shows the signed-in user's orders in a list and lets the user open, cancel or review an order.
 * initView wires the RecyclerView to OrderAdapter and calls requestData. requestData fetches the
 * orders for the stored user id, keeps only those with sub-orders and a status other than -1, and
 * stores them in mDatas, which the adapter reads by position. Two EventBus handlers patch entries
 * in mDatas when a payment or review is reported for an orderId, and cancelOrder removes an entry
 * once the server confirms; each of these then redraws the whole list. EventBus registration
 * happens in getContentResId and is undone in onDestroy.
 */
package com.bellanix.huaxia.project.person;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.eventbus.EventBusMyOrderPaySucBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusOrderCommentSucBean;
import com.bellanix.huaxia.project.model.request.RequestCancelOrderBean;
import com.bellanix.huaxia.project.model.request.RequestMyOrderBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.project.model.response.ResponseMyOrderBean;
import com.bellanix.huaxia.util.GlideRoundTransform;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Shared by requestData, both event handlers, cancelOrder and OrderAdapter. Every change here
     * must be followed by a notify on mAdapter so the rows match the data.
     */
    public List<ResponseMyOrderBean.DataBean.ListBean> mDatas = new ArrayList<>();


    OrderAdapter mAdapter;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this,60);
        tvTitle.setText("我的订单");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created before requestData runs, so the success callback can call
        // notifyDataSetChanged on it.
        rvContent.setAdapter(mAdapter = new OrderAdapter());
        requestData();
    }

    private void requestData() {
        // The user id is read from the "SP_NAME_USER" preferences under "SP_USERID"; cancelOrder
        // repeats the same lookup.
        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestMyOrderBean(userId), cancelTag,new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                // Undoes the error view from an earlier failed attempt, because a retry through
                // onClick ends up back in this callback.
                hideNetError();
                ResponseMyOrderBean re = GsonWrapper.instanceOf().parseJson(result, ResponseMyOrderBean.class);
                if(re!=null){
                    // A statusCode of 200 in the parsed body marks success. Any other code, or a
                    // body that parses to null, leads to the no-data view.
                    if(200==re.statusCode){
                        if(re.data!=null){
                            if(re.data.list!=null&&re.data.list.size()>0){
                                // mDatas is cleared only when the response carries a non-empty
                                // list. Every other branch calls showNotData and leaves any older
                                // rows in mDatas as they were.
                                mDatas.clear();
                                //过滤数据,去掉子订单列表为空或订单状态为-1的订单
                                for (int i = 0; i < re.data.list.size(); i++) {
                                    ResponseMyOrderBean.DataBean.ListBean bean = re.data.list.get(i);
                                    if(bean!=null){
                                        // Each non-null order must carry a subOrderList. Empty
                                        // ones are dropped here, and status -1 ones are dropped by
                                        // the next check. For example, orders with 2, 0 and 1
                                        // sub-orders and statuses 0, 0 and -1 leave only the first
                                        // order.
                                        if(bean.subOrderList.size()>0){
                                            if(bean.orderStatus!=-1){
                                               mDatas.add(bean);
                                            }
                                        }
                                    }
                                }
                                // If filtering removes every order, the no-data view is shown
                                // instead of an empty list.
                                if(mDatas.size()>0){
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    showNotData();
                                }
                            }else{
                                showNotData();
                            }
                        }else{
                            showNotData();
                        }
                    }else{
                        showNotData();
                    }
                }else{
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request shows the error view with the exception message; tapping
                // rl_net_error then retries through onClick.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });

    }

    /**
     * 评价成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuc(EventBusOrderCommentSucBean bean){
        if(bean!=null){
            for (int i = 0; i < mDatas.size(); i++) {
                // Orders match by orderId, and break stops at the first match. If no order
                // matches, nothing changes, but the list is still redrawn.
                if(bean.orderId==mDatas.get(i).orderId){
                    // Setting isAppraise to 1 makes onBindViewHolder disable the review button and
                    // show the reviewed label.
                    mDatas.get(i).isAppraise = 1;
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuc(EventBusMyOrderPaySucBean bean){
        if(bean!=null){
            for (int i = 0; i < mDatas.size(); i++) {
                if(bean.orderId==mDatas.get(i).orderId){
                    // A status of 1 is non-zero, so on redraw the row switches to the paid layout:
                    // cancel and pay are hidden and the review button is shown.
                    mDatas.get(i).orderStatus = 1;
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentResId() {
        // This registration pairs with the unregister in onDestroy; the two handlers above only
        // receive events between those two calls.
        EventBus.getDefault().register(this);
        return R.layout.activity_myorder;
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only rl_net_error is handled here, and it re-runs requestData after a failure.
        if(v.getId() == R.id.rl_net_error){
            requestData();
        }
    }


    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder>{


        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order,parent,false));
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            // bean is final so that the click listeners below capture this row's order. Because
            // the listeners are set again on every bind, a recycled holder does not keep an older
            // order's handlers.
            final ResponseMyOrderBean.DataBean.ListBean bean = mDatas.get(position);

            //支付状态
            holder.tvOrderNum.setText("订单号:"+bean.tradeOrder);
            // Status 0 is the unpaid layout, with cancel and pay buttons. Every other status that
            // survives the filter, such as 1, is shown as paid with the review button.
            if(bean.orderStatus==0){
                holder.tvPayStatus.setText("待付款");
                holder.tvCancelOrder.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvComment.setVisibility(View.GONE);
            }else {
                holder.tvPayStatus.setText("已付款");
                holder.tvCancelOrder.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);

                holder.tvComment.setVisibility(View.VISIBLE);
                // isAppraise 0 enables the review button; any other value disables it and shows
                // the reviewed label.
                if(bean.isAppraise==0){
                    holder.tvComment.setEnabled(true);
                    holder.tvComment.setText("去评价");
                }else{
                    holder.tvComment.setEnabled(false);
                    holder.tvComment.setText("已评价");
                }
            }
            //订单商品
            holder.llSuborderContent.removeAllViews();
            for (int i = 0; i < bean.subOrderList.size(); i++) {
                ResponseMyOrderBean.DataBean.ListBean.SubOrderListBean subBean = bean.subOrderList.get(i);
                // itemView is passed as the parent only so the inflated view gets proper layout
                // params. It is not attached here; it is added to llSuborderContent at the end of
                // the loop.
                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_order_item, (ViewGroup) holder.itemView,false);
                ImageView ivCover = v.findViewById(R.id.iv_cover);
                // A null or empty picture URL hides the cover entirely rather than showing the
                // placeholder.
                if(TextUtils.isEmpty(subBean.orderProductPic)){
                    ivCover.setVisibility(View.GONE);
                }else{
                    ivCover.setVisibility(View.VISIBLE);
                    Glide.with(MyOrderActivity.this)
                            .load(subBean.orderProductPic)
                            .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 3)})
                            .placeholder(R.drawable.shape_load_img_default)
                            .error(R.drawable.shape_load_img_default)
                            .into(ivCover);
                }
                String courseName = "";
                //子订单列表多余1个子订单的时候才显示课程名称
                if(bean.subOrderList.size()>1){
                    courseName = subBean.orderCourseName;
                }
                TextView tvProductName = v.findViewById(R.id.tv_productName);
                tvProductName.setText(courseName+subBean.orderProductName);
                TextView tvPrice = v.findViewById(R.id.tv_price);
                tvPrice.setText("￥" + subBean.orderProductPrice);
                holder.llSuborderContent.addView(v);
            }
            //合计
            holder.tvProductNum.setText(String.valueOf(bean.subOrderList.size()));
            // The total is the server's orderFee; it is not summed from the sub-order prices shown
            // above.
            holder.tvPrice.setText("合计：￥"+bean.orderFee);

            //点击事件
            //点击订单
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row opens ConfirmOrderActivity with the my-order
                    // source flag and the whole order bean.
                    ConfirmOrderActivity.toThis(mContext, ConfirmOrderActivity.fromWhere_my_order, bean);
                }
            });
            //取消订单
            holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling first asks for confirmation; the request is sent only from the
                    // dialog's positive button.
                    showCancelOrderDialog(bean);
                }
            });
            //去评价
            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvaluateOrderActivity.toThis(mContext,bean.orderId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        class OrderViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_orderNum)
            TextView tvOrderNum;
            @BindView(R.id.tv_payStatus)
            TextView tvPayStatus;
            @BindView(R.id.ll_suborder_content)
            LinearLayout llSuborderContent;
            @BindView(R.id.tv_productNum)
            TextView tvProductNum;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_comment)
            TextView tvComment;
            @BindView(R.id.tv_cancel_order)
            TextView tvCancelOrder;
            @BindView(R.id.tv_pay)
            TextView tvPay;

            public OrderViewHolder(View itemView) {
                super(itemView);
                // Resolves the fields above through
                // MyOrderActivity$OrderAdapter$OrderViewHolder_ViewBinding.
                ButterKnife.bind(this,itemView);
            }
        }
    }


    /**
     * 显示取消订单的弹窗
     */
    private void showCancelOrderDialog(final ResponseMyOrderBean.DataBean.ListBean bean) {
        new MaterialDialog.Builder(mContext)
                .title("删除订单")
                .content("您确定删除本次订单？")
                .positiveText("确认")
                .positiveColorRes(R.color.main_color)
                .negativeText("取消")
                .negativeColorRes(R.color.txt_more_gray)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The negative button only dismisses the dialog; the positive button
                        // starts cancelOrder for the order captured at bind time.
                        if(which== DialogAction.NEGATIVE){
                            dialog.dismiss();
                        }else if(which==DialogAction.POSITIVE){
                            cancelOrder(bean);
                        }
                    }
                })
                .show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final ResponseMyOrderBean.DataBean.ListBean bean) {

        int userId = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");

        // The request carries the user id and the orderId of the order being cancelled.
        KalleHttpRequest.request(new RequestCancelOrderBean(userId,bean.orderId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseCodeAndMsgBean re = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if(re!=null){
                    if(200==re.statusCode){
                        ToastUtils.show("已取消");
                        // Removes the exact order object that was bound to the row, then redraws;
                        // the list is not fetched again from the server.
                        mDatas.remove(bean);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        // A non-200 code shows the server's message, while a body that failed to
                        // parse shows a generic retry message.
                        ToastUtils.show(re.message);
                    }
                }else{
                    ToastUtils.show("请求失败，请稍后重试");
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
     * Needs no extras, because the user id comes from preferences.
     */
    public static void toThis(Context context){
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity( intent );
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy ends the subscription started in getContentResId.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
