/*
 * Holds a status code and two url strings, appUrl and examResultUrl.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseShareBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public String appUrl;
        public String examResultUrl;
    }
}
