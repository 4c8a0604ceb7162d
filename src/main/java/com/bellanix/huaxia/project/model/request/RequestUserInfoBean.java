/*
 * Pairs the fixed method name GetStudentInfo with the student id passed in.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestUserInfoBean extends BaseRequestBean {

    String method = "GetStudentInfo";
    int studentId;

    public RequestUserInfoBean(int studentId) {
        this.studentId = studentId;
    }
}
