/*
 * Shows the user's point balance and a list of coupons that can be bought with points. initView
 * places the title below the status bar, attaches the adapter, and starts two independent
 * requests: the coupon list fills mDatas, and the user info request sets tvMyAccount. Tapping a
 * row opens a confirm dialog. Confirming calls exchangeCoupon, which on statusCode 200 refreshes
 * only the balance through requestUserInfo and leaves the list unchanged. mDatas is shared by the
 * adapter and the list request, and it is replaced only when the server returns a non-empty list.
 */
package com.bellanix.huaxia.project.person;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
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
import com.bellanix.huaxia.project.model.request.RequestCanExchangeCouponBean;
import com.bellanix.huaxia.project.model.request.RequestExchangeCouponBean;
import com.bellanix.huaxia.project.model.request.RequestUserInfoBean;
import com.bellanix.huaxia.project.model.response.ResponseCanExchangerCouponBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.project.model.response.ResponseUserInfoBean;
import com.bellanix.huaxia.util.DevicesUtils;
import com.bellanix.huaxia.util.SPUtils;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的余额
 */

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_myAccount)
    TextView tvMyAccount;
    @BindView(R.id.title_root)
    RelativeLayout rootTitle;

    /**
     * Backing list for MyAccountCouponAdapter. It is read by position in onBindViewHolder, so
     * every change to it must be followed by notifyDataSetChanged.
     */
    public List<ResponseCanExchangerCouponBean.DataBean> mDatas = new ArrayList<>();
    MyAccountCouponAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(MyAccountActivity.this, null);
        // Because the status bar is made transparent, the title bar is pushed down by the status
        // bar's height so it is not drawn underneath it. The cast requires the title's parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootTitle.getLayoutParams();
        layoutParams.topMargin= StatusBarUtil.getStatusBarHeight(mContext);
        rootTitle.setLayoutParams(layoutParams);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mAdapter = new MyAccountCouponAdapter());


        // The two requests run independently. Only the coupon list request shows the progress
        // dialog and the network error view.
        requestCanExchangeCouponData();
        requestUserInfo();
    }

    private void requestUserInfo() {
        int SP_USERID = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        KalleHttpRequest.request(new RequestUserInfoBean(SP_USERID), cancelTag, new OnResponseListener() {
            @Override
            public void onSucess(String result) {
                ResponseUserInfoBean responseUserInfoBean = GsonWrapper.instanceOf().parseJson(result, ResponseUserInfoBean.class);
                // A missing reply, a non-200 code or missing data all show "0" instead of keeping
                // the old value, so a failed refresh after an exchange also resets the display to
                // 0.
                if (responseUserInfoBean != null && 200 == responseUserInfoBean.statusCode && responseUserInfoBean.data != null) {
                    tvMyAccount.setText(String.valueOf(responseUserInfoBean.data.studentPoints));
                } else {
                    tvMyAccount.setText("0");
                }
            }

            @Override
            public void onFailure(Exception e) {
                tvMyAccount.setText("0");
            }
        });
    }

    private void requestCanExchangeCouponData() {
        KalleHttpRequest.request(new RequestCanExchangeCouponBean(), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                // The error view is hidden as soon as any reply arrives, before the body is
                // checked.
                hideNetError();
                ResponseCanExchangerCouponBean responseCanExchangerCouponBean = GsonWrapper.instanceOf().parseJson(result, ResponseCanExchangerCouponBean.class);
                // An empty or invalid list leaves mDatas untouched and shows the no-data view, so
                // any rows already shown stay in the adapter.
                if (responseCanExchangerCouponBean != null && responseCanExchangerCouponBean.statusCode == 200 && responseCanExchangerCouponBean.data != null && responseCanExchangerCouponBean.data.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(responseCanExchangerCouponBean.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showNotData();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // onClick sends this request again when a view with id rl_net_error is clicked.
                showNetError(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }


    public static void toThis(Context context) {
        context.startActivity(new Intent(context, MyAccountActivity.class));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only rl_net_error is handled here; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_net_error:
                requestCanExchangeCouponData();
                break;
        }
    }

    /**
     * 兑换优惠券即购买优惠券确定
     */
    private void showExchangeConfirmDialog(ResponseCanExchangerCouponBean.DataBean dataBean) {
        // Each call inflates a new view and creates a new dialog; nothing keeps a reference to the
        // dialog after it is dismissed.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange_coupon_confirm, null);
        Dialog dialog = new Dialog(mContext, R.style.iosDialog);
        dialog.setContentView(view);

        ((TextView) view.findViewById(R.id.tv_coupon_value)).setText(String.valueOf(dataBean.fee));

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exchange request starts before the dialog closes, and the request shows its
                // own progress dialog.
                exchangeCoupon(dataBean);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // The size is scaled from a 375×667 design to 295 wide and 189 high. On a 750×1334 screen
        // it becomes 590×378 pixels, and the int cast drops any fraction.
        window.setLayout((int) (DevicesUtils.getScreenWidth(mContext) * 295.0 / 375.0), (int) (DevicesUtils.getScreenHight(mContext) * 189.0 / 667.0));
        dialog.show();
    }

    /**
     * 余额兑换优惠券api
     */
    private void exchangeCoupon(ResponseCanExchangerCouponBean.DataBean dataBean) {
        int SP_USERID = SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID");
        // Sends the chosen coupon's id with the stored user id.
        KalleHttpRequest.request(new RequestExchangeCouponBean(dataBean.id, SP_USERID), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean responseCodeAndMsgBean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                if (responseCodeAndMsgBean != null) {
                    if (responseCodeAndMsgBean.statusCode == 200) {
                        ToastUtils.show("兑换成功,您可以在我的优惠券中查看");
                        // Only the balance is reloaded after a successful exchange; the coupon
                        // list is not requested again.
                        requestUserInfo();
                    } else {
                        ToastUtils.show(responseCodeAndMsgBean.message);
                    }
                } else {
                    ToastUtils.show("未知错误，请稍后重试");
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
     * Reads mDatas from the enclosing activity and keeps no copy of its own.
     */
    class MyAccountCouponAdapter extends RecyclerView.Adapter<MyAccountCouponAdapter.MyAccountCouponViewHolder> {


        @Override
        public MyAccountCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyAccountCouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myaccouont_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(MyAccountCouponViewHolder holder, int position) {
            // Each row shows fee in tvCoupon and costPoint in tvHxb; the confirm dialog shows the
            // same fee.
            ResponseCanExchangerCouponBean.DataBean dataBean = mDatas.get(position);
            holder.tvCoupon.setText(String.valueOf(dataBean.fee));
            holder.tvHxb.setText(String.valueOf(dataBean.costPoint));
            // A new listener is set on every bind, so a recycled row view always opens the dialog
            // for the bean it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExchangeConfirmDialog(dataBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyAccountCouponViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_hxb)
            TextView tvHxb;
            @BindView(R.id.tv_coupon)
            TextView tvCoupon;

            public MyAccountCouponViewHolder(View itemView) {
                super(itemView);
                // Fills tvHxb and tvCoupon from the item view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
