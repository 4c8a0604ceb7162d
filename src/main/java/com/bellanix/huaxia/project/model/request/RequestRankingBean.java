/*
 * Pairs a method name chosen by the caller with a student id; neither has a default.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestRankingBean extends BaseRequestBean {

    String method;
    int studentId;

    public RequestRankingBean(String method, int studentId) {
        this.method = method;
        this.studentId = studentId;
    }


}
