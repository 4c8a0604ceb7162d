/*
 * Sends every request as a form POST to BaseUrl. The request object becomes JSON through
 * GsonWrapper, is DES3-encoded and is sent as the parameter "rest". The response body is
 * DES3-decoded and passed to the listener as a string. Kalle's callbacks map onto
 * OnResponseListener: start, success, failure with a readable message, cancel and finish. Each
 * request carries a tag, so cancle can abort all of a screen's requests at once.
 */
package com.bellanix.huaxia.http;

import android.text.TextUtils;

import com.bellanix.huaxia.util.L;
import com.bellanix.huaxia.util.encodeutils.DES3;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 文件描述：网络请求的封装类
 */

public class KalleHttpRequest {
    /**
     * 请求Url
     */
    public static final String BaseUrl = backend("http://api.example/appClient");

    /**
     * 获取视频鉴权Url
     */
    public static final String PlayAuthUrl = backend("http://api.example/getAuth?videoIds=");
    /**
     * 系统属性 huaxia.backend（如 http://127.0.0.1:8080）替换地址的协议与主机
     */
    static String backend(String url) {
        String host = System.getProperty("huaxia.backend");
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    /**
     * 平台会员ID
     */
    public static int dealerId = 2452819;


    public static void request(Object jb, OnResponseListener l) {
        // Sends without a cancel tag; the tag passed on is null.
        request(jb, null, l);
    }

    public static void request(Object jb) {
        // With no listener, every callback below skips delivery, so the result is discarded.
        request(jb, null, null);
    }

    /**
     * 网络请求
     *
     * @param o         请求参数
     * @param cancelTag 取消请求标记
     */
    public static void request(Object o, String cancelTag, final OnResponseListener l) {

        //组装参数
        String parameter = GsonWrapper.instanceOf().toJson(o);

        L.Li("wyy", "加密前=====" + parameter);

        // 接口加密
        try {
            parameter = DES3.encode(parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        L.Li("wyy", "加密后=====" + parameter);

        Kalle.post(BaseUrl)
                .tag(cancelTag)
                .param("rest", parameter)
                .perform(new Callback<String, Object>() {

                    @Override
                    public void onStart() {
                        if (l != null) {
                            l.onStart();
                        }
                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        L.Li("=====================onResponse======================");
                        if (response != null) {
                            // Http响应成功
                            if (response.isSucceed()) {
                                // Only code 200 counts as success. Any other code, a failed
                                // response, a null response, or an empty or undecodable body is
                                // routed to onException with a plain Exception. That falls through
                                // to the final branch, so the listener gets the generic
                                // unknown-error message.
                                if (response.code() == 200) {
                                    // 获取并解密Result数据
                                    String reslut = null;
                                    try {
                                        // If decoding throws, reslut stays null and the empty
                                        // check below reports a failure.
                                        reslut = DES3.decode(response.succeed());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (!TextUtils.isEmpty(reslut)) {
                                        if (l != null) {
                                            L.Li("gll", reslut);
                                            l.onSucess(reslut);
                                        }
                                    } else {
                                        onException(new Exception());
                                    }
                                } else {
                                    onException(new Exception());
                                }
                            } else {
                                onException(new Exception());
                            }
                        } else {
                            onException(new Exception());
                        }

                    }

                    @Override
                    public void onException(Exception e) {
                        L.Li("=========================请求发生错误===========" + e.getClass().getSimpleName() + "=============" + e.getMessage());
                        String msg = null;
                        // Each Kalle exception type maps to a user-facing message. The listener
                        // receives a new Exception that carries only that text; the original type
                        // and message are only logged.
                        if (e instanceof NetworkError) {
                            // 网络不可用。
                            msg = "网络不可用";
                        } else if (e instanceof URLError) {
                            // URL格式错误。
                            msg = "Url格式错误";
                        } else if (e instanceof HostError) {
                            // 没有找到Url指定服务器。
                            msg = "没有找到Url指定服务器";
                        } else if (e instanceof ConnectTimeoutError) {
                            // 连接服务器超时。
                            msg = "连接服务器超时，请重试";
                        } else if (e instanceof WriteException) {
                            // 往服务器写数据超时或异常。
                            msg = "发送数据错误，请检查网络";
                        } else if (e instanceof ReadTimeoutError) {
                            // 读取服务器数据超时。
                            msg = "读取服务器数据超时，请检查网络";
                        } else if (e instanceof ParseError) {
                            // 解析数据对象异常。
                            msg = "解析数据时发生异常";
                        } else {
                            // 其他未知异常。
                            msg = "发生未知异常，请稍后重试";
                        }
                        if (l != null) {
                            l.onFailure(new Exception(msg));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (l != null) {
                            l.onCancle();
                        }
                    }

                    @Override
                    public void onEnd() {
                        // Kalle's end callback is forwarded as onFinish.
                        if (l != null) {
                            l.onFinish();
                        }
                    }
                });

    }


    /**
     * 根据标签取消请求
     */
    public static final void cancle(String tag) {
        // BaseActivity and BaseFragment call this from onDestroy with their class-name tag.
        Kalle.cancel(tag);
    }



}
