/*
 * Pairs the fixed method name QueryMyDiscount with the student id passed in.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestMyCouponBean extends BaseRequestBean {

    String method = "QueryMyDiscount";
    int studentId;

    public RequestMyCouponBean(int studentId) {
        this.studentId = studentId;
    }
}
