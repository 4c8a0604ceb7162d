/*
 * Holds method GetValidateResult with a phone string and an integer type code, in that order.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestVerficationCodeBean extends BaseRequestBean {

    String method = "GetValidateResult";
    String studentPhone;
    int type;

    public RequestVerficationCodeBean(String studentPhone, int type) {
        this.studentPhone = studentPhone;
        this.type = type;
    }
}
