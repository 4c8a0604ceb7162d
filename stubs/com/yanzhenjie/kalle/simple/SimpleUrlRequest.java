package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Kalle;

/**
 * Stand-in for the Kalle HTTP client (not served): a GET request.
 */
public class SimpleUrlRequest {

    public static class Api {
        final String method;
        final String url;
        Object tag;

        public Api(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Api tag(Object tag) {
            this.tag = tag;
            return this;
        }

        String body() {
            return null;
        }

        public <S, F> void perform(Callback<S, F> callback) {
            Kalle.execute(method, url, body(), tag, callback);
        }
    }
}
