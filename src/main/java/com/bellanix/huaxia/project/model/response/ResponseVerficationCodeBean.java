/*
 * VerifyPhoneActivity accepts this reply only when the status is 200 and valiDate is non-empty.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseVerficationCodeBean {

    public int statusCode;
    public String message;
    public String valiDate;
}
