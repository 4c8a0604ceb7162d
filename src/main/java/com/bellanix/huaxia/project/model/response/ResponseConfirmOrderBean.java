/*
 * Holds a status code and one order's int id and double fee.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseConfirmOrderBean {

    public int statusCode;
    public OrderInfoBean orderInfo;

    public static class OrderInfoBean {
        public int orderId;
        public double orderFee;
    }
}
