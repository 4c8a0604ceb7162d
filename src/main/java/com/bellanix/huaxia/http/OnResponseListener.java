/*
 * Callbacks for KalleHttpRequest. Subclasses must handle success and failure; the start, finish
 * and cancel hooks do nothing unless overridden.
 */
package com.bellanix.huaxia.http;

/**
 * 文件描述：网络请求的响应回调
 */

public abstract class OnResponseListener {
    public abstract void onSucess(String result);
    public abstract void onFailure(Exception e);
    public void onStart(){

    }
    public void onFinish() {

    }
    public void onCancle(){

    }
}
