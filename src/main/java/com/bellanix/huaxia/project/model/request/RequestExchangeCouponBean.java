/*
 * Request for method ChargeHxDiscount pairing a coupon id with the student id, taken by the
 * constructor in the order discountId, then studentId.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestExchangeCouponBean extends BaseRequestBean {

    String method = "ChargeHxDiscount";
   // 优惠券id
    int discountId;
    int studentId;

    public RequestExchangeCouponBean(int discountId, int studentId) {
        this.discountId = discountId;
        this.studentId = studentId;
    }
}
