/*
 * Casts url.openConnection() to HttpURLConnection; the builder configures nothing.
 */
package com.yanzhenjie.kalle.urlconnect;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Kalle HTTP client (not served): opens HttpURLConnections.
 */
public class URLConnectionFactory {

    public static Builder newBuilder() {
        return new Builder();
    }

    public HttpURLConnection connect(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    public static class Builder {
        public URLConnectionFactory build() {
            return new URLConnectionFactory();
        }
    }
}
