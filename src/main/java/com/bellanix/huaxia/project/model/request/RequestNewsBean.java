/*
 * Carries method QueryNewsResult and the page number given to the constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestNewsBean extends BaseRequestBean {

    String method = "QueryNewsResult";
    int pageNum;

    public RequestNewsBean(int pageNum) {
        this.pageNum = pageNum;
    }
}
