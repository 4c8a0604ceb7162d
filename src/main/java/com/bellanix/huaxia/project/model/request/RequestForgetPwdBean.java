/*
 * Request for method ForgetPassResult carrying a phone number and a password string exactly as the
 * constructor receives them.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestForgetPwdBean extends BaseRequestBean {

    String method = "ForgetPassResult";
    String studentPhone;
    String studentPassword;

    public RequestForgetPwdBean(String studentPhone, String studentPassword) {
        this.studentPhone = studentPhone;
        this.studentPassword = studentPassword;
    }
}
