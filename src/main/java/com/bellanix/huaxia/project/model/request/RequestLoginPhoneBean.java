/*
 * Request for method GetPhoneLoginResult carrying one phone number string.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestLoginPhoneBean extends BaseRequestBean{

    String method = "GetPhoneLoginResult";

    String studentPhone;

    public RequestLoginPhoneBean(String studentPhone) {
        this.studentPhone = studentPhone;
    }
}
