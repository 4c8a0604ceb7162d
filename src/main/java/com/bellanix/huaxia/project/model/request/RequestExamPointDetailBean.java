/*
 * Request for method FetchAnalysisDetail carrying one int id.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestExamPointDetailBean extends BaseRequestBean {

    String method = "FetchAnalysisDetail";
    int id;

    public RequestExamPointDetailBean(int id) {
        this.id = id;
    }
}
