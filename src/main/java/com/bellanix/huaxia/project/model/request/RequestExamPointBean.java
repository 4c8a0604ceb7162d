package com.bellanix.huaxia.project.model.request;

public class RequestExamPointBean extends BaseRequestBean {

    String method = "QueryAnalysisResult";
    int pageNum;

    // the first argument is not sent with the request
    public RequestExamPointBean(int studentId, int pageNum) {
        // pageNum is stored as given; zero or negative is not rejected.
        this.pageNum = pageNum;
    }
}
