/*
 * Pairs the fixed method name GetOrderDetail with the order id passed in.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestOrderDetailBean extends BaseRequestBean {

    String method = "GetOrderDetail";
    int orderId;

    public RequestOrderDetailBean(int orderId) {
        this.orderId = orderId;
    }
}
