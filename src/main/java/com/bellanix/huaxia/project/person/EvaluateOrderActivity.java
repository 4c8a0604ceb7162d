/*
 * Takes a star rating and text for one order and submits them. toThis puts the order id into the
 * intent, and initView reads it back. onClick checks the text before submitComment sends the
 * request. On a 200 reply the screen posts the order id on EventBus and closes.
 */
package com.bellanix.huaxia.project.person;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.base.BaseActivity;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.http.OnResponseListener;
import com.bellanix.huaxia.project.model.eventbus.EventBusOrderCommentSucBean;
import com.bellanix.huaxia.project.model.request.SubmitCommentBean;
import com.bellanix.huaxia.project.model.response.ResponseCodeAndMsgBean;
import com.bellanix.huaxia.view.statusview.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价订单：星级和评价内容
 */
public class EvaluateOrderActivity extends BaseActivity {

    RatingBar rbStar;
    EditText etContent;

    /**
     * The order id from the intent. It is -1 when the extra is missing, and that value is then
     * sent as is.
     */
    int orderId;

    @Override
    protected int getContentResId() {
        return R.layout.activity_evaluate_order;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 60);
        ((TextView) findViewById(R.id.tv_title)).setText("评价订单");
        rbStar = findViewById(R.id.rb_star);
        etContent = findViewById(R.id.et_content);
        // This key must match the one written in toThis.
        orderId = getIntent().getIntExtra("INTENT_EXTRA_ORDERID", -1);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // Text made only of whitespace trims to empty and is rejected, so no request is
                // made.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入评价内容");
                    return;
                }
                // The float rating is truncated, so 3.5 stars is sent as 3.
                submitComment((int) rbStar.getRating(), content);
                break;
        }
    }

    private void submitComment(int star, String content) {
        KalleHttpRequest.request(new SubmitCommentBean(orderId, star, content), cancelTag, new OnResponseListener() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in onFinish.
                startMyDialog();
            }

            @Override
            public void onSucess(String result) {
                ResponseCodeAndMsgBean bean = GsonWrapper.instanceOf().parseJson(result, ResponseCodeAndMsgBean.class);
                // Only a parsed reply with status 200 counts as success. Anything else shows the
                // server message, or fallback text when parsing gave null.
                if (bean != null && bean.statusCode == 200) {
                    ToastUtils.show("评价成功");
                    // Subscribers learn which order was evaluated, and the post happens before
                    // finish.
                    EventBus.getDefault().post(new EventBusOrderCommentSucBean(orderId));
                    finish();
                } else {
                    ToastUtils.show(bean == null ? "评价失败，请稍后重试" : bean.message);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A network or request error shows only the exception message.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onFinish() {
                stopMyDialog();
            }
        });
    }

    public static void toThis(Context context, int orderId) {
        Intent intent = new Intent(context, EvaluateOrderActivity.class);
        intent.putExtra("INTENT_EXTRA_ORDERID", orderId);
        context.startActivity(intent);
    }
}
