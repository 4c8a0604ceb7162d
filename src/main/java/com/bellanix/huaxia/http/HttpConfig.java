/*
 * Installs one global Kalle configuration with network monitoring, a URLConnection backend and
 * database-backed cookies.
 */
package com.bellanix.huaxia.http;

import android.content.Context;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.cookie.DBCookieStore;
import com.yanzhenjie.kalle.urlconnect.URLConnectionFactory;

import java.util.concurrent.TimeUnit;

/**
 * 全局初始化配置
 */

public class HttpConfig {
    public static void initHttp(Context context){
        // Both timeouts are 30000 milliseconds, which is 30 seconds.
        KalleConfig config = KalleConfig.newBuilder()
                .network(new SimpleBroadcastNetWork(context)) // 设置网络监听
                .connectFactory(URLConnectionFactory.newBuilder().build())
                .cookieStore(DBCookieStore.newBuilder(context).build()) // 全局Cookie
                .readTimeout(30000, TimeUnit.MILLISECONDS) // 全局读取超时
                .connectionTimeout(30000, TimeUnit.MILLISECONDS) // 全局连接超时
                .build();
        Kalle.setConfig(config);
    }
}
