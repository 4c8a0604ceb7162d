/*
 * Holds a status code and a list of coupons, each an id, an int fee and a description.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseMyCouponBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public int fee;
        public String description;
    }
}
