/*
 * Request for method SetPhoneResult sending a phone string and the student id it applies to.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestModifyPhoneBean extends BaseRequestBean {

    String method = "SetPhoneResult";
    String studentPhone;
    int studentId;

    public RequestModifyPhoneBean(String studentPhone, int studentId) {
        this.studentPhone = studentPhone;
        this.studentId = studentId;
    }
}
