/*
 * Answers connectivity questions from the active network reported by the system
 * ConnectivityManager. Both public checks share one lookup helper that yields null when there is
 * no service or no active network, and each check treats that null as false.
 */
package bravizo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前是否连着 WiFi
     */
    public static boolean isWifiEnabled(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile-data network returns false here; only a connected WiFi network
        // counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvalible(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
