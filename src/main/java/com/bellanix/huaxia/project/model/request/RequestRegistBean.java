/*
 * Carries method RegisterResult with phone, name and password strings; the constructor stores them
 * as given, in that order.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestRegistBean extends BaseRequestBean {

    String method = "RegisterResult";
    String studentPhone;
    String studentName;
    String studentPassword;

    public RequestRegistBean(String studentPhone, String studentName, String studentPassword) {
        this.studentPhone = studentPhone;
        this.studentName = studentName;
        this.studentPassword = studentPassword;
    }

}
