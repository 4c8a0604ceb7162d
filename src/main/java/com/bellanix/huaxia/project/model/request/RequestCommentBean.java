/*
 * Request for method QueryProductDiscuss carrying one productId with the base fields.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestCommentBean extends BaseRequestBean {

    String method = "QueryProductDiscuss";
    int productId;

    public RequestCommentBean(int productId) {
        this.productId = productId;
    }
}
