/*
 * Request for method CancelMyOrder identifying the student and the order by int ids set at
 * construction.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestCancelOrderBean extends BaseRequestBean {

    String method = "CancelMyOrder";
    int studentId;
    int orderId;

    public RequestCancelOrderBean(int studentId, int orderId) {
        this.studentId = studentId;
        this.orderId = orderId;
    }
}
