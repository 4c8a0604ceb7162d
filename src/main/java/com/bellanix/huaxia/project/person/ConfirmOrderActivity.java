/*
 * Shows an order confirmation page, or an existing order's detail page, and drives its payment
 * through Alipay or WeChat Pay. initView reads the caller's entity and a source code from the
 * intent set by the toThis overloads. It then fills item rows and price labels for that source and
 * may start coupon, already-bought or order-detail requests. Submit opens a pay-way dialog that
 * records payFlag. Without an order yet, requestConfirmOrder creates one and stores orderId, then
 * a zero fee goes to payByCardFee and any other fee to gotopay. Results arrive as a WeChat
 * EventBus event or an Alipay handler message; each posts a source-specific success event and
 * finishes, or opens the order list.
 */
package com.bellanix.huaxia.project.person;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamClassPaySucBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusExamCoursePaySucBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusMyOrderPaySucBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusVideoPaySucBean;
import com.bellanix.huaxia.project.model.eventbus.EventBusWxPayEntity;
import com.bellanix.huaxia.project.model.normal.AliPayResult;
import com.bellanix.huaxia.project.model.normal.ConfirmOrderExamClassWrapperBean;
import com.bellanix.huaxia.project.model.normal.ConfirmOrderWrapperBean;
import com.bellanix.huaxia.project.model.request.RequestCardPayBean;
import com.bellanix.huaxia.project.model.request.RequestConfirmOrderBean;
import com.bellanix.huaxia.project.model.request.RequestGetOverBuyCourseTypeBean;
import com.bellanix.huaxia.project.model.request.RequestMyCouponBean;
import com.bellanix.huaxia.project.model.request.RequestOrderDetailBean;
import com.bellanix.huaxia.project.model.request.RequestPayStringBean;
import com.bellanix.huaxia.project.model.request.RequestUpdatePayModeBean;
import com.bellanix.huaxia.project.model.response.ResponseAllVideoBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.project.model.response.ResponseConfirmOrderBean;
import com.bellanix.huaxia.project.model.response.ResponseExamIntroBean;
import com.bellanix.huaxia.project.model.response.ResponseGetOverBuyCourseTypeBean;
import com.bellanix.huaxia.project.model.response.ResponseMyCouponBean;
import com.bellanix.huaxia.project.model.response.ResponseMyOrderBean;
import com.bellanix.huaxia.project.model.response.ResponseOrderDetailBean;
import com.bellanix.huaxia.project.model.response.ResponseWePayBean;
import com.bellanix.huaxia.util.DevicesUtils;
import com.bellanix.huaxia.util.GlideRoundTransform;
import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.NumberFormatUtils;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Container that receives one inflated layout_confirm_order_item row per product; rows are
     * only added here, never removed.
     */
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.product_num)
    TextView productNum;
    /**
     * Pre-discount total, while myorderPrice shows the amount actually to pay after share, bought,
     * coupon or order discounts.
     */
    @BindView(R.id.price)
    TextView price;
    /**
     * Made visible only in exam_class mode when the share flag is set, and hidden again by
     * requestIsBuyVideo when the bought price applies instead.
     */
    @BindView(R.id.ll_share_container)
    LinearLayout llShareContainer;
    @BindView(R.id.tv_share_value)
    TextView tvShareValue;

    @BindView(R.id.ll_buyed_container)
    LinearLayout llBuyedContainer;
    @BindView(R.id.tv_buyed_value)
    TextView tvBuyedValue;

    /**
     * Filled only when the coupon dialog is confirmed, with the summed coupon fee.
     */
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    /**
     * Shown only in order-detail mode, and only when the sub-order total exceeds the order fee.
     */
    @BindView(R.id.ll_total_discounts)
    LinearLayout llTotalDiscounts;
    @BindView(R.id.tv_discounts_value)
    TextView tvDiscountsValue;
    @BindView(R.id.myorderPrice)
    TextView myorderPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Coupon row; made visible only in exam_class mode, so coupons can only be picked there.
     */
    @BindView(R.id.ll_coupon_click)
    LinearLayout llCouponClick;

    /**
     * Product ids to order, in row order. requestConfirmOrder joins them with commas, and the
     * video and card-payment success events read the first one.
     */
    ArrayList<Integer> buyIds = new ArrayList<>();

    /**
     * -1 means no server order exists yet. It is set from the intent in my_order mode or from
     * requestConfirmOrder's response, and the pay branches test for -1 to decide whether to create
     * an order first.
     */
    int orderId = -1;

    /**
     * isShared and isBuyed select the payLevel sent when creating the order (2 and 3; isBuyed wins
     * when both hold). isZeroPay records a zero order fee, which routes payment to payByCardFee.
     */
    boolean isShared = false;
    boolean isBuyed = false;
    boolean isZeroPay = false;

    /**
     * Entity passed by the caller; its concrete type depends on mFromWhere and is cast to match in
     * initView and in requestIsBuyVideo.
     */
    Serializable mIntentDataObj;
    /**
     * One of the fromWhere_ constants, or -1 when the intent carries no source.
     */
    int mFromWhere;

    /**
     * mCoupons holds every coupon fetched for the user; mUserCoupons holds the ticked ones, taken
     * from mCoupons, whose fees getUseCouponPrice sums.
     */
    ArrayList<ResponseMyCouponBean.DataBean> mUserCoupons = new ArrayList<>();
    ArrayList<ResponseMyCouponBean.DataBean> mCoupons = new ArrayList<>();

    /**
     * Payable amount before coupons in exam_class mode: the discount price, replaced by the share
     * price, or by the bought price once requestIsBuyVideo answers. The coupon dialog subtracts
     * coupon fees from it.
     */
    double finishPrice;

    /**
     * Values for the INTENT_EXTRA_FROMWHERE extra; each selects how initView builds the page,
     * which order type requestConfirmOrder receives and which success event is posted.
     */
    public static final int fromWhere_exam_class = 0;
    public static final int fromWhere_exam_course = 1;
    public static final int fromWhere_video_class = 2;
    public static final int fromWhere_my_order = 3;

    @Override
    protected int getContentResId() {
        // Registers this page with EventBus so wepayResult can receive WeChat results; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_comfirm_order;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        mIntentDataObj = getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");
        mFromWhere = getIntent().getIntExtra("INTENT_EXTRA_FROMWHERE", -1);

        // Without a source the entity's type is unknown, so the page closes after a toast instead
        // of guessing a cast.
        if (mFromWhere == -1) {
            ToastUtils.show("未知错误，请稍后重试");
            finish();
            return;
        }
        // The three purchase sources show a confirmation title; my_order shows an order-detail
        // title.
        if (mFromWhere == fromWhere_exam_class || mFromWhere == fromWhere_exam_course || mFromWhere == fromWhere_video_class) {
            tvTitle.setText("确认订单");
        } else {
            tvTitle.setText("订单详情");
        }
        if (mFromWhere == fromWhere_exam_class) {
            // Silent prefetch: no dialog and no toasts, it only fills mCoupons so a later tap on
            // the coupon row can open the picker at once.
            requestMyCoupon(false);
            ConfirmOrderExamClassWrapperBean wrapperBean = (ConfirmOrderExamClassWrapperBean) mIntentDataObj;
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_confirm_order_item, contentView, false);
            ImageView imageView = itemView.findViewById(R.id.cover);
            Glide.with(this).load(wrapperBean.itemBean.resourseIcon)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.icon_video_default)
                    .error(R.drawable.icon_video_default)
                    .into(imageView);
            TextView textView = itemView.findViewById(R.id.title);
            textView.setText(wrapperBean.detailBean.resourseName);
            TextView priceTv = itemView.findViewById(R.id.tv_item_price);
            priceTv.setText("￥" + wrapperBean.detailBean.resourseDiscountPrice);
            contentView.addView(itemView);
            llCouponClick.setVisibility(View.VISIBLE);
            // The id sent when creating the order comes from itemBean, while the prices come from
            // detailBean.
            buyIds.add(wrapperBean.itemBean.id);
            price.setText("￥" + wrapperBean.detailBean.resourseDiscountPrice);

            // The share flag is only passed by the four-argument toThis; when it is absent it
            // defaults to false.
            isShared = getIntent().getBooleanExtra("INTENT_EXTRA_BOOLEAN", false);
            finishPrice = wrapperBean.detailBean.resourseDiscountPrice;
            if (isShared) {
                llShareContainer.setVisibility(View.VISIBLE);
                // Example: discount price 50 and share price 40 show "-10.0元" and ￥40.0; the text
                // is plain double concatenation, not two-decimal formatting.
                double mShareValue = wrapperBean.detailBean.resourseDiscountPrice - wrapperBean.detailBean.resourseSharePrice;
                tvShareValue.setText("-" + mShareValue + "元");
                myorderPrice.setText("￥" + wrapperBean.detailBean.resourseSharePrice);
                finishPrice = wrapperBean.detailBean.resourseSharePrice;
            } else {
                myorderPrice.setText("￥" + wrapperBean.detailBean.resourseDiscountPrice);
            }
            // Its answer arrives asynchronously; when the user already owns the course it
            // overrides the share price chosen just above.
            requestIsBuyVideo();
        } else if (mFromWhere == fromWhere_exam_course) {
            ConfirmOrderWrapperBean wrapperBean = (ConfirmOrderWrapperBean) mIntentDataObj;
            // Sum of the chapter discount prices. Example: chapters at 10 and 20 show ￥30.00 for
            // both the total and the payable amount.
            double totalPrice = 0;
            for (int m = 0; m < wrapperBean.mBuyDatas.size(); m++) {
                ResponseExamIntroBean.DataBean.ResourseChapterListBean dataBean = wrapperBean.mBuyDatas.get(m);
                View newView = LayoutInflater.from(mContext).inflate(R.layout.layout_confirm_order_item, contentView, false);
                // Chapter rows carry no picture, so the cover view is hidden.
                View coverView = newView.findViewById(R.id.cover);
                coverView.setVisibility(View.GONE);
                TextView titleView = newView.findViewById(R.id.title);
                titleView.setText(dataBean.chapterName);
                TextView priceView = newView.findViewById(R.id.tv_item_price);
                priceView.setText("￥" + dataBean.chapterDiscountPrice);
                contentView.addView(newView);
                buyIds.add(dataBean.chapterId);
                totalPrice += dataBean.chapterDiscountPrice;
            }
            productNum.setText("共" + wrapperBean.mBuyDatas.size() + "件商品");
            price.setText("￥" + NumberFormatUtils.save2Point(totalPrice));
            myorderPrice.setText("￥" + NumberFormatUtils.save2Point(totalPrice));
        } else if (mFromWhere == fromWhere_video_class) {
            // Video mode sets no finishPrice and keeps the coupon row hidden; the payable amount
            // is the class discount price.
            ResponseAllVideoBean.DataBean dataBean = (ResponseAllVideoBean.DataBean) mIntentDataObj;
            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_confirm_order_item, contentView, false);
            ImageView imageView = itemView.findViewById(R.id.cover);
            Glide.with(this).load(dataBean.classPic)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.icon_video_default)
                    .error(R.drawable.icon_video_default)
                    .into(imageView);
            TextView textView = itemView.findViewById(R.id.title);
            textView.setText(dataBean.className);
            TextView priceView = itemView.findViewById(R.id.tv_item_price);
            priceView.setText("￥" + dataBean.classDiscountPrice);
            contentView.addView(itemView);
            buyIds.add(dataBean.classId);
            price.setText("￥" + dataBean.classDiscountPrice);
            myorderPrice.setText("￥" + dataBean.classDiscountPrice);
        } else if (mFromWhere == fromWhere_my_order) {
            ResponseMyOrderBean.DataBean.ListBean dataBean = (ResponseMyOrderBean.DataBean.ListBean) mIntentDataObj;
            // The order already exists here, so payment later skips order creation and goes
            // straight to gotopay.
            orderId = dataBean.orderId;
            requestOrderDetail();
        }
    }

    /**
     * Fetches the user's coupons into mCoupons. With isShowDialog true, meaning the user tapped
     * the coupon row, a loading dialog, the picker or toasts appear; with false the call only
     * refills mCoupons.
     */
    private void requestMyCoupon(final boolean isShowDialog) {
        // The user id is read from the "SP_NAME_USER" preferences store.
        SPUtils sp = SPUtils.getInstance("SP_NAME_USER");
        int userId = sp.getInt("SP_USERID");
        KalleHttpRequest.request(new RequestMyCouponBean(userId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                if (isShowDialog) {
                    startMyDialog();
                }
            }

            @Override
            public void onSucess(String result) {
                ResponseMyCouponBean dataBean = GsonWrapper.instanceOf().parseJson(result, ResponseMyCouponBean.class);
                if (dataBean != null && dataBean.statusCode == 200 && dataBean.data != null) {
                    // An empty list leaves any coupons fetched earlier in mCoupons untouched.
                    if (dataBean.data.size() > 0) {
                        mCoupons.clear();
                        mCoupons.addAll(dataBean.data);
                        if (isShowDialog) {
                            showCouponDialog();
                        }
                    } else {
                        if (isShowDialog) {
                            ToastUtils.show("您还没有优惠券或者您的优惠券以被其他订单占用，请再我的订单中查看");
                        }
                    }
                } else {
                    if (isShowDialog) {
                        ToastUtils.show("请求优惠券失败");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (isShowDialog) {
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Runs after either outcome and closes the loading dialog opened in onStart.
                stopMyDialog();
            }
        });
    }

    /**
     * Asks which course ids the user has already bought. If the list holds this class's
     * resourseCourse, the bought price replaces the share price as finishPrice and isBuyed is set;
     * a failed, empty or non-200 answer leaves the page as initView set it.
     */
    private void requestIsBuyVideo() {
        SPUtils sp = SPUtils.getInstance("SP_NAME_USER");
        int userId = sp.getInt("SP_USERID");
        KalleHttpRequest.request(new RequestGetOverBuyCourseTypeBean(userId), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                ResponseGetOverBuyCourseTypeBean dataBean = GsonWrapper.instanceOf().parseJson(result, ResponseGetOverBuyCourseTypeBean.class);
                if (dataBean == null
                        || dataBean.statusCode != 200
                        || dataBean.data == null
                        || dataBean.data.size() <= 0) {
                    return;
                }

                ConfirmOrderExamClassWrapperBean wrapperBean = (ConfirmOrderExamClassWrapperBean) mIntentDataObj;

                // Looks the course id up by value in the returned list; -1 means the course is not
                // owned.
                int index = dataBean.data.indexOf(Integer.valueOf(wrapperBean.detailBean.resourseCourse));
                if (index != -1) {
                    llShareContainer.setVisibility(View.GONE);
                    llBuyedContainer.setVisibility(View.VISIBLE);
                    // Example: discount price 50 and bought price 30 show "-20.0元" and ￥30.0, and
                    // finishPrice becomes 30.
                    double mBuyValue = wrapperBean.detailBean.resourseDiscountPrice - wrapperBean.detailBean.resourseBuyedPrice;
                    tvBuyedValue.setText("-" + mBuyValue + "元");
                    myorderPrice.setText("￥" + wrapperBean.detailBean.resourseBuyedPrice);
                    finishPrice = wrapperBean.detailBean.resourseBuyedPrice;
                    isBuyed = true;
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Loads the order for orderId and builds the detail page: one row per sub-order, their price
     * sum as the total, the order fee as the payable amount, and a submit button enabled only
     * while the order is unpaid.
     */
    private void requestOrderDetail() {
        KalleHttpRequest.request(
                new RequestOrderDetailBean(orderId),
                cancelTag,
                new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {
                        L.Li(result);
                        hideNetError();
                        ResponseOrderDetailBean dataBean = GsonWrapper.instanceOf().parseJson(result, ResponseOrderDetailBean.class);
                        // A missing order, or one with no sub-orders, shows the no-data state
                        // instead of rows.
                        if (dataBean == null || dataBean.statusCode != 200 || dataBean.orderInfo == null || dataBean.orderInfo.subOrderList.size() <= 0) {
                            showNotData();
                            return;
                        }
                        ResponseOrderDetailBean.OrderInfoBean orderDetail = dataBean.orderInfo;
                        double totalPrice = 0;
                        for (int m = 0; m < dataBean.orderInfo.subOrderList.size(); m++) {
                            ResponseOrderDetailBean.OrderInfoBean.SubOrderListBean subOrder = dataBean.orderInfo.subOrderList.get(m);
                            totalPrice = totalPrice + subOrder.orderProductPrice;
                            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_confirm_order_item, contentView, false);
                            ImageView imageView = itemView.findViewById(R.id.cover);
                            // Sub-orders without a picture hide the cover instead of showing a
                            // placeholder.
                            if (TextUtils.isEmpty(subOrder.orderProductPic)) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                imageView.setVisibility(View.VISIBLE);
                                Glide.with(ConfirmOrderActivity.this).load(subOrder.orderProductPic)
                                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                                        .placeholder(R.drawable.shape_load_img_default)
                                        .error(R.drawable.shape_load_img_default)
                                        .into(imageView);
                            }
                            TextView textView = itemView.findViewById(R.id.title);
                            // Each row title joins the course and product names with "--".
                            textView.setText(subOrder.orderCourseName + "--" + subOrder.orderProductName);
                            TextView priceView = itemView.findViewById(R.id.tv_item_price);
                            priceView.setText("￥" + subOrder.orderProductPrice);
                            contentView.addView(itemView);
                        }
                        productNum.setText("共" + orderDetail.subOrderList.size() + "件商品");
                        price.setText("￥" + NumberFormatUtils.save2Point(totalPrice));
                        myorderPrice.setText("￥" + orderDetail.orderFee);

                        // Example: sub-orders at 30 and 20 with a fee of 45 give a discount of 5,
                        // shown as "-5.00"; when the fee equals or exceeds the total the discount
                        // row stays hidden.
                        double discountValue = totalPrice - orderDetail.orderFee;
                        if (discountValue > 0) {
                            llTotalDiscounts.setVisibility(View.VISIBLE);
                            tvDiscountsValue.setText("-" + new DecimalFormat("0.00").format(discountValue));
                        }
                        // A zero fee is recorded for the pay flow.
                        isZeroPay = orderDetail.orderFee == 0;
                        // orderStatus 0 is treated as unpaid; any other value disables the submit
                        // button.
                        if (orderDetail.orderStatus == 0) {
                            //未支付
                            tvSubmit.setText("支付订单");
                            tvSubmit.setEnabled(true);
                            tvSubmit.setClickable(true);
                        } else {
                            tvSubmit.setText("已支付");
                            tvSubmit.setEnabled(false);
                            tvSubmit.setClickable(false);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        showNetError();
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                });
    }

    /**
     * Handles back, submit and the coupon row, all bound through ButterKnife.
     */
    @OnClick({R.id.iv_left, R.id.tv_submit, R.id.ll_coupon_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                //选择支付方式
                showPayWayDialog();
                break;
            case R.id.ll_coupon_click:
                // Uses the prefetched list when present; otherwise it fetches with visible
                // feedback, and a non-empty answer opens the picker.
                if (mCoupons.size() == 0) {
                    //请求优惠券
                    requestMyCoupon(true);
                } else {
                    showCouponDialog();
                }
                break;
        }
    }

    /**
     * Bottom sheet for picking coupons. Ticks are toggled in mUserCoupons, and confirming
     * recomputes the displayed payable amount; closing it without confirming restores the coupons
     * confirmed before, which the page shows.
     */
    private void showCouponDialog() {
        final Dialog selectCouponDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        // Snapshot of the coupons confirmed before this dialog opened, used to undo ticks made
        // without confirming.
        final ArrayList<ResponseMyCouponBean.DataBean> confirmedCoupons = new ArrayList<>(mUserCoupons);
        View selectCouponDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_order_select_coupon, null);
        selectCouponDialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCouponDialog.cancel();
            }
        });
        // Runs for the close icon, the back key and a touch outside, which all cancel the dialog;
        // the confirm button uses dismiss, so its selection is kept.
        selectCouponDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mUserCoupons.clear();
                mUserCoupons.addAll(confirmedCoupons);
            }
        });
        RecyclerView rvContentView = selectCouponDialogView.findViewById(R.id.rv_content);
        rvContentView.setLayoutManager(new LinearLayoutManager(mContext));
        rvContentView.setAdapter(new RecyclerView.Adapter<CouponViewHolder>() {
            @NonNull
            @Override
            public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_dialog, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
                // Rows come from mCoupons; a tick is shown when the same bean is in mUserCoupons.
                final ResponseMyCouponBean.DataBean bean = mCoupons.get(position);
                holder.tvValue.setText(String.valueOf(bean.fee));
                holder.tvDesc.setText(bean.description);
                if (mUserCoupons.indexOf(bean) != -1) {
                    holder.ivFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.ivFlag.setVisibility(View.INVISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles the coupon. Adding is refused when the summed fee would
                        // exceed 30. Example: ticked 10 and 15 make 25; adding a 10 gives 35 and
                        // shows the toast, while adding a 5 gives exactly 30 and is allowed.
                        if (mUserCoupons.indexOf(bean) != -1) {
                            mUserCoupons.remove(bean);
                        } else {
                            if (getUseCouponPrice() + bean.fee > 30) {
                                ToastUtils.show("最高只能使用30元优惠券");
                            } else {
                                mUserCoupons.add(bean);
                            }
                        }
                        // Rebinds every row so the tick marks follow the new selection.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mCoupons.size();
            }
        });
        selectCouponDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs at least one coupon; to drop all of them the user must close
                // the dialog.
                if (mUserCoupons.size() == 0) {
                    ToastUtils.show("请选择优惠券！");
                    return;
                }
                selectCouponDialog.dismiss();
                int fee = getUseCouponPrice();
                tvCouponValue.setText(fee + "元优惠券");
                // Example: finishPrice 40 and coupons totalling 25 show ￥15.00; coupons worth more
                // than the price clamp the amount to ￥0.00.
                double myOrderPriceValue = finishPrice - fee;
                if(myOrderPriceValue < 0){
                    myOrderPriceValue = 0;
                }
                myorderPrice.setText("￥" + new DecimalFormat("0.00").format(myOrderPriceValue));
            }
        });
        selectCouponDialog.setContentView(selectCouponDialogView);
        selectCouponDialog.setCancelable(true);
        selectCouponDialog.setCanceledOnTouchOutside(true);
        // Bottom sheet spanning the full width and half the screen height.
        selectCouponDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 1 / 2);
        selectCouponDialog.getWindow().setGravity(Gravity.BOTTOM);
        selectCouponDialog.show();

    }

    /**
     * Chosen pay way: -1 none, 1 Alipay, 2 WeChat. It is a field, so a choice survives into later
     * dialogs; it is also sent with the new order and read by gotopay.
     */
    int payFlag = -1;

    /**
     * Shows the pay-way sheet. The two rows move the tick mark and set payFlag, and the pay button
     * starts the flow for the current source.
     */
    private void showPayWayDialog() {
        final Dialog payDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        final View payDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_order_pay_way, null);
        payDialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        payDialogView.findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialogView.findViewById(R.id.iv_alipay_flag).setVisibility(View.VISIBLE);
                payDialogView.findViewById(R.id.iv_wxpay_flag).setVisibility(View.INVISIBLE);
                payFlag = 1;
            }
        });
        payDialogView.findViewById(R.id.ll_wxpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialogView.findViewById(R.id.iv_alipay_flag).setVisibility(View.INVISIBLE);
                payDialogView.findViewById(R.id.iv_wxpay_flag).setVisibility(View.VISIBLE);
                payFlag = 2;
            }
        });
        payDialogView.findViewById(R.id.tv_goto_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment cannot start until a way is picked.
                if (-1 == payFlag) {
                    ToastUtils.show("请选择支付方式");
                } else {
                    payDialog.dismiss();
                    //去支付
                    if (mFromWhere == fromWhere_video_class) {
                        if (orderId == -1) {
                            requestConfirmOrder(1);
                        } else {
                            gotopay();
                        }
                    } else if (mFromWhere == fromWhere_exam_course) {
                        if (orderId == -1) {
                            requestConfirmOrder(6);
                        } else {
                            gotopay();
                        }
                    } else if (mFromWhere == fromWhere_my_order) {
                        // An order opened from the order list always exists, so it goes straight
                        // to the payment app.
                        gotopay();
                    } else if (mFromWhere == fromWhere_exam_class) {
                        if (orderId == -1) {
                            requestConfirmOrder(5);
                        } else {
                            //判断是否免费
                            if (isZeroPay) {
                                payByCardFee();
                            } else {
                                gotopay();
                            }
                        }
                    }
                }
            }
        });
        payDialog.setContentView(payDialogView);
        payDialog.setCancelable(true);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, DevicesUtils.getScreenHight(mContext) * 1 / 2);
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.show();
    }

    /**
     * Settles a zero-fee order with the server instead of a payment app. On a 200 status it posts
     * the exam-class success event with the first buy id and closes the page.
     */
    private void payByCardFee() {
        KalleHttpRequest.request(
                new RequestCardPayBean(orderId),
                cancelTag,
                new OnResponseListener() {
                    @Override
                    public void onStart() {
                        startMyDialog();
                    }

                    @Override
                    public void onSucess(String result) {
                        L.Li(result);
                        ResponseCodeAndMsgBean codeAndMsgBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                        if (codeAndMsgBean == null || codeAndMsgBean.statusCode != 200) {
                            ToastUtils.show("未知错误，购买失败");
                            return;
                        }
                        ToastUtils.show("购买成功,可在我的题库中查看");
                        EventBus.getDefault().post(new EventBusExamClassPaySucBean(buyIds.get(0)));
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        L.Li(e.getMessage());
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        stopMyDialog();
                    }
                }
        );
    }

    /**
     * Creates the server order for the items in buyIds with payFlag and the order type. On success
     * it stores orderId and pays at once: by card for a zero fee, otherwise through gotopay.
     */
    private void requestConfirmOrder(final int payType) {
        SPUtils sp = SPUtils.getInstance("SP_NAME_USER");
        // -1 is the default when no user id is stored, and it stops the request before anything is
        // sent.
        int userId = sp.getInt("SP_USERID", -1);
        if (userId == -1) {
            ToastUtils.show("用户信息调取错误，请稍后重试");
            return;
        }
        // Example: buyIds 7 and 9 become "7,9"; a single id has no comma.
        StringBuffer buyIdStr = new StringBuffer();
        for (int m = 0; m < buyIds.size(); m++) {
            buyIdStr.append(buyIds.get(m));
            if (m != buyIds.size() - 1) {
                buyIdStr.append(",");
            }
        }
        RequestConfirmOrderBean requestBean = new RequestConfirmOrderBean(userId, payFlag, buyIdStr.toString(), payType);
        // Checked in this order so that isBuyed overrides isShared when both hold.
        if (isShared) {
            requestBean.payLevel = 2;
        }
        if (isBuyed) {
            requestBean.payLevel = 3;
        }
        // Selected coupon ids are joined the same way; with none selected, discountIds stays
        // unset.
        if (mUserCoupons.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int m = 0; m < mUserCoupons.size(); m++) {
                ResponseMyCouponBean.DataBean data = mUserCoupons.get(m);
                sb.append(data.id);
                if (m != mUserCoupons.size() - 1) {
                    sb.append(",");
                }
            }
            requestBean.discountIds = sb.toString();
        }

        KalleHttpRequest.request(requestBean, cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseConfirmOrderBean dataBean = GsonWrapper.instanceOf().parseJson(result, ResponseConfirmOrderBean.class);
                if (dataBean == null || dataBean.statusCode != 200 || dataBean.orderInfo == null) {
                    ToastUtils.show("生成订单错误，请稍后重试");
                    return;
                }
                // Keeping orderId means a retry from the pay dialog pays this order instead of
                // creating another.
                orderId = dataBean.orderInfo.orderId;
                isZeroPay = dataBean.orderInfo.orderFee == 0;
                if (isZeroPay) {
                    payByCardFee();
                } else {
                    gotopay();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("生成订单错误，请稍后重试");
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    /**
     * Starts the payment app matching payFlag; with no pay way chosen nothing happens.
     */
    private void gotopay() {
        if (payFlag == 1) {
            toAliPay();
        } else if (payFlag == 2) {
            toWechatPay();
        }
    }

    /**
     * Receives the WeChat result event on the main thread. errCode 0 posts the source's success
     * event and closes the page; -1 and -2 show a failure or a cancel toast and open the order
     * list; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wepayResult(EventBusWxPayEntity entity) {
        L.Li(entity.errCode + "====================================");
        if (entity.errCode == 0) {
            //            支付成功
            if (mFromWhere == fromWhere_video_class) {
                EventBus.getDefault().post(new EventBusVideoPaySucBean(buyIds.get(0)));
            } else if (mFromWhere == fromWhere_exam_course) {
                EventBus.getDefault().post(new EventBusExamCoursePaySucBean());
            } else if (mFromWhere == fromWhere_my_order) {
                EventBus.getDefault().post(new EventBusMyOrderPaySucBean(orderId));
                // Records WeChat as the order's pay mode, using the same numbering as payFlag.
                updatePayMode(2);
            } else if (mFromWhere == fromWhere_exam_class) {
                EventBus.getDefault().post(new EventBusExamClassPaySucBean(orderId));
            }
            finish();
        } else if (-1 == entity.errCode) {
            L.Li("========================微信-1================================");
            ToastUtils.show("支付失败，请您稍后再试。");
            goToMyOrder();
        } else if (-2 == entity.errCode) {
            L.Li("========================微信-2================================");
            ToastUtils.show("支付失败，支付取消。");
            goToMyOrder();
        }
    }

    /**
     * Closes this page before opening the order list, so back from the list does not return here.
     */
    public void goToMyOrder() {
        finish();
        MyOrderActivity.toThis(mContext);
    }

    /**
     * Fetches server-signed WeChat Pay parameters for orderId and hands a PayReq to the WeChat
     * SDK; the outcome comes back later through wepayResult.
     */
    private void toWechatPay() {
        KalleHttpRequest.request(new RequestPayStringBean("GetWeixinOrderInfo", orderId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                L.Li(result);
                ResponseWePayBean dataBean = GsonWrapper.instanceOf().parseJson(result, ResponseWePayBean.class);
                if (dataBean == null || dataBean.statusCode != 200 || dataBean.data == null) {
                    ToastUtils.show("支付订单错误，请稍后重试");
                    return;
                }
                IWXAPI wechatApi = WXAPIFactory.createWXAPI(ConfirmOrderActivity.this, null);
                // The app id comes from the server response and is registered before the request
                // is sent.
                wechatApi.registerApp(dataBean.data.appid);

                PayReq request = new PayReq();
                request.appId = dataBean.data.appid;
                request.partnerId = dataBean.data.partnerid;
                request.prepayId = dataBean.data.prepayid;
                // packageValue is the fixed value the WeChat Pay app request uses; every other
                // field is copied from the server's answer.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = dataBean.data.noncestr;
                request.timeStamp = dataBean.data.timestamp;
                request.sign = dataBean.data.sign;
                // A false return means the SDK did not send the request, so the toast is the only
                // feedback.
                boolean b = wechatApi.sendReq(request);
                if (!b) {
                    ToastUtils.show("支付订单错误，请稍后重试");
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
     * Fetches the signed Alipay order string, which the server returns in message. payV2 blocks
     * until the user finishes, so it runs on a new thread and its result is sent to mHandler with
     * code 1003.
     */
    private void toAliPay() {
        KalleHttpRequest.request(new RequestPayStringBean(orderId), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                final ResponseCodeAndMsgBean resultBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (resultBean == null || 200 != resultBean.statusCode) {
                    ToastUtils.show("支付订单号错误，请稍后重试");
                    return;
                }
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> resultData = alipay.payV2(resultBean.message, true);
                        AliPayResult payResult = new AliPayResult(resultData);
                        Message message = new Message();
                        message.what = 1003;
                        message.obj = payResult;
                        // The result goes through the handler so that parsePayResult, which
                        // updates the UI and finishes the page, runs on the main thread.
                        mHandler.sendMessage(message);
                    }
                };
                thread.start();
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
     * Created as a field with no looper argument, so it uses the looper of the thread building the
     * activity, the main thread, and handles Alipay results there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1003) {
                AliPayResult aliPayResult = (AliPayResult) msg.obj;
                parsePayResult(aliPayResult);
            }
        }
    };

    /**
     * Treats result status "9000" as success: it posts the source's success event and closes the
     * page; any other status shows a failure toast and opens the order list.
     */
    private void parsePayResult(AliPayResult aliPayResult) {
        L.Li(aliPayResult.toString());
        if ("9000".equals(aliPayResult.getResultStatus())) {
            //            支付成功
            if (mFromWhere == fromWhere_video_class) {
                EventBus.getDefault().post(new EventBusVideoPaySucBean(buyIds.get(0)));
            } else if (mFromWhere == fromWhere_exam_course) {
                EventBus.getDefault().post(new EventBusExamCoursePaySucBean());
            } else if (mFromWhere == fromWhere_my_order) {
                EventBus.getDefault().post(new EventBusMyOrderPaySucBean(orderId));
                // Records Alipay as the order's pay mode, matching payFlag 1.
                updatePayMode(1);
            } else if (mFromWhere == fromWhere_exam_class) {
                EventBus.getDefault().post(new EventBusExamClassPaySucBean(orderId));
            }
            finish();
        } else {
            ToastUtils.show("支付失败，请您稍后再试。");
            goToMyOrder();
        }
    }

    /**
     * Sends the pay mode update without a listener, so its result and any failure are ignored.
     */
    public void updatePayMode(int payType) {
        //修改支付方式
        KalleHttpRequest.request(new RequestUpdatePayModeBean(orderId, payType));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts the page without the share flag, so isShared stays false.
     */
    public static void toThis(Context context, int fromWhere, Serializable videosVideosData) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_ENTITY", videosVideosData);
        context.startActivity(intent);
    }

    /**
     * Adds the share flag, which initView reads only in exam_class mode.
     */
    public static void toThis(Context context, int fromWhere, Serializable videosVideosData, boolean isShare) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("INTENT_EXTRA_FROMWHERE", fromWhere);
        intent.putExtra("INTENT_EXTRA_ENTITY", videosVideosData);
        intent.putExtra("INTENT_EXTRA_BOOLEAN", isShare);
        context.startActivity(intent);
    }

    /**
     * Sums the fees of the ticked coupons as an int; an empty selection gives 0.
     */
    private int getUseCouponPrice() {
        int fee = 0;
        for (int m = 0; m < mUserCoupons.size(); m++) {
            fee = fee + mUserCoupons.get(m).fee;
        }
        return fee;
    }

    /**
     * Holds the tick mark, fee and description views of one coupon row so binding does not search
     * the layout again.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFlag;
        public TextView tvValue;
        public TextView tvDesc;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFlag = itemView.findViewById(R.id.iv_flag);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }

}
