/*
 * Holds a status code and one order's fee, int status and items. The items have the same four
 * fields as those in ResponseMyOrderBean but are a separate, non-Serializable type.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseOrderDetailBean {

    public int statusCode;
    public OrderInfoBean orderInfo;

    public static class OrderInfoBean {
        public double orderFee;
        public int orderStatus;
        public List<SubOrderListBean> subOrderList;

        public static class SubOrderListBean {
            public String orderProductPic;
            public String orderCourseName;
            public String orderProductName;
            public double orderProductPrice;
        }
    }
}
