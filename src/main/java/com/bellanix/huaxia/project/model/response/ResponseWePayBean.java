/*
 * Holds a status code and six string parameters: appid, partnerid, prepayid, noncestr, timestamp
 * and sign.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseWePayBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
