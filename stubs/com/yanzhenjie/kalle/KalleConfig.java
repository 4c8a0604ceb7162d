/*
 * Fields are package-private so Kalle reads them directly; network and cookieStore stay null
 * unless set, and their checks are then skipped.
 */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.Network;
import com.yanzhenjie.kalle.cookie.DBCookieStore;
import com.yanzhenjie.kalle.urlconnect.URLConnectionFactory;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Kalle HTTP client (not served): the global settings of every request.
 */
public class KalleConfig {
    Network network;
    URLConnectionFactory connectFactory = URLConnectionFactory.newBuilder().build();
    DBCookieStore cookieStore;
    int readTimeout = 10000;
    int connectTimeout = 10000;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final KalleConfig config = new KalleConfig();

        public Builder network(Network network) {
            config.network = network;
            return this;
        }

        public Builder connectFactory(URLConnectionFactory factory) {
            config.connectFactory = factory;
            return this;
        }

        public Builder cookieStore(DBCookieStore store) {
            config.cookieStore = store;
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit) {
            config.readTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder connectionTimeout(int timeout, TimeUnit unit) {
            config.connectTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public KalleConfig build() {
            return config;
        }
    }
}
