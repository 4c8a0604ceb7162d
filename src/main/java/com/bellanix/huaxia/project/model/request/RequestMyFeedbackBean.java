/*
 * Pairs the fixed method name QueryFeedback with the student id passed in.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestMyFeedbackBean extends BaseRequestBean {

    String method = "QueryFeedback";
    int studentId;

    public RequestMyFeedbackBean(int studentId) {
        this.studentId = studentId;
    }
}
