/*
 * Pairs the fixed method name GetStudentToken with the student id passed in.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestSingleLoginBean extends BaseRequestBean {
    String method = "GetStudentToken";
    int studentId;

    public RequestSingleLoginBean(int studentId) {
        this.studentId = studentId;
    }
}
