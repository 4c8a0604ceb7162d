/*
 * Supplies Kalle with a network-availability check that is true only when the system reports an
 * active, connected network. The connectivity service is looked up once, at construction.
 */
package com.bellanix.huaxia.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yanzhenjie.kalle.connect.Network;

/**
 * 文件描述：网络是否可用
 */
public class SimpleBroadcastNetWork implements Network {
    private final ConnectivityManager manager;

    public SimpleBroadcastNetWork(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean isAvailable() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
