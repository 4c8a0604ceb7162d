package com.yanzhenjie.kalle.simple;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the Kalle HTTP client (not served): a POST request with a form-encoded body.
 */
public class SimpleBodyRequest {

    public static class Api extends SimpleUrlRequest.Api {
        private final StringBuilder form = new StringBuilder();

        public Api(String url) {
            super("POST", url);
        }

        @Override
        public Api tag(Object tag) {
            super.tag(tag);
            return this;
        }

        public Api param(String key, String value) {
            try {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        @Override
        String body() {
            return form.toString();
        }
    }
}
