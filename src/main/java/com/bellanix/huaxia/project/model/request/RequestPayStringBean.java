/*
 * Holds an order id, with method GetAlipayOrderInfo by default.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestPayStringBean extends BaseRequestBean {
    String method = "GetAlipayOrderInfo";
    int orderId;

    public RequestPayStringBean(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Field initializers run first, so this method argument overwrites the default.
     */
    public RequestPayStringBean(String method, int orderId) {
        this.method = method;
        this.orderId = orderId;
    }
}
