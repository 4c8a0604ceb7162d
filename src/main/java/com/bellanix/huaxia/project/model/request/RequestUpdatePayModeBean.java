/*
 * Holds method UpdatePayMode with an order id and an integer pay mode, in that constructor order.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestUpdatePayModeBean extends BaseRequestBean {

    String method = "UpdatePayMode";
    int orderId;
    int payMode;

    public RequestUpdatePayModeBean(int orderId, int payMode) {
        this.orderId = orderId;
        this.payMode = payMode;
    }
}
