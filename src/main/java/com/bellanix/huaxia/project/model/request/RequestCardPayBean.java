/*
 * Request for method PayByCardFee carrying only the order id.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestCardPayBean extends BaseRequestBean {

    String method = "PayByCardFee";
    int orderId;

    public RequestCardPayBean(int orderId) {
        this.orderId = orderId;
    }
}
