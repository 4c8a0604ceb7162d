/*
 * Request with base fields and method QueryDiscountResult only.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestCanExchangeCouponBean extends BaseRequestBean {

    String method = "QueryDiscountResult";

    public RequestCanExchangeCouponBean(){}

}
