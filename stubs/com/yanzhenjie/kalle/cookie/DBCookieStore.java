package com.yanzhenjie.kalle.cookie;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Stand-in for the Kalle HTTP client (not served): the global cookie store, kept for the life of the process.
 */
public class DBCookieStore {
    private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public CookieManager getManager() {
        return manager;
    }

    public static class Builder {
        public DBCookieStore build() {
            return new DBCookieStore();
        }
    }
}
