/*
 * Holds a status code and a data object with a list of orders. Each order has ids, int orderStatus
 * and isAppraise values, a fee, and sub-order items with a picture, names and a price.
 */
package com.bellanix.huaxia.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseMyOrderBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public int orderId;
            public String tradeOrder;
            public int orderStatus;
            public int isAppraise;
            public double orderFee;
            public List<SubOrderListBean> subOrderList;

            /**
             * Items stay Serializable so that an order entry can be serialized together with them.
             */
            public static class SubOrderListBean implements Serializable {
                public String orderProductPic;
                public String orderCourseName;
                public String orderProductName;
                public double orderProductPrice;
            }
        }
    }
}
