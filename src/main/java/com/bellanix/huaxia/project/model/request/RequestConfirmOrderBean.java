/*
 * Order-publishing request for method PublishOrder with the student, payment mode, id string and
 * purchase type. Its three constructors add progressively more fields: first payLevel, then
 * discountIds.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestConfirmOrderBean extends BaseRequestBean {

    String method = "PublishOrder";
    int studentId;
    /**
     1 支付宝 2 微信支付 3 银联支付
     */
    int payMode;
    /**
     购买的id的集合字符串
     */
    String ids;
    /**
     0[购买模考试，降阶练习]
     1[购买视频]
     */
    int type;
    /**
     * Boxed Integer, so it stays null when the four-argument constructor is used; it is public, so
     * it can also be set afterward.
     */
    public Integer payLevel;
    /**
     优惠券发起参数
     */
    public String discountIds;

    public RequestConfirmOrderBean(int studentId, int payMode, String ids, int type) {
        this.studentId = studentId;
        this.payMode = payMode;
        this.ids = ids;
        this.type = type;
    }

    /**
     * 购买模考试，降阶练习
     */
    public RequestConfirmOrderBean(int studentId, int payMode, String ids, int type,Integer payLevel) {
        // discountIds stays null in this form.
        this.studentId = studentId;
        this.payMode = payMode;
        this.ids = ids;
        this.type = type;
        this.payLevel = payLevel;
    }

    public RequestConfirmOrderBean(int studentId, int payMode, String ids, int type,Integer payLevel, String discountIds) {
        this.studentId = studentId;
        this.payMode = payMode;
        this.ids = ids;
        this.type = type;
        this.payLevel = payLevel;
        this.discountIds = discountIds;
    }
}
