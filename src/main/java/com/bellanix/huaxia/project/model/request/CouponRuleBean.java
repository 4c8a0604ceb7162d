/*
 * Request with only the inherited base fields plus method name FetchDiscountRule.
 */
package com.bellanix.huaxia.project.model.request;

public class CouponRuleBean extends BaseRequestBean {

    String method = "FetchDiscountRule";

    public CouponRuleBean(){}

}
