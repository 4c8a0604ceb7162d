/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand each incoming intent to the SDK,
 * which calls onResp for a response. onResp posts the result code on the default EventBus and
 * closes this activity, which sets no layout.
 */
package com.bellanix.huaxia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellanix.huaxia.project.model.eventbus.EventBusWxPayEntity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调，把结果码交给确认订单页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the newest callback when the
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the error code is passed on. The post is not sticky, so a subscriber must already
        // be registered to receive it.
        EventBus.getDefault().post(new EventBusWxPayEntity(resp.errCode));
        finish();
    }
}
