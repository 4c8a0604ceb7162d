/*
 * Holds method CommitOrderDiscuss with an order id, an integer star rating and the review text,
 * each stored as passed in.
 */
package com.bellanix.huaxia.project.model.request;

public class SubmitCommentBean extends BaseRequestBean {

    String method = "CommitOrderDiscuss";
    int orderId;
    int appraiseStar;
    String appraiseContent;

    public SubmitCommentBean(int orderId, int appraiseStar, String appraiseContent) {
        this.orderId = orderId;
        this.appraiseStar = appraiseStar;
        this.appraiseContent = appraiseContent;

    }
}
