/*
 * Pairs the fixed method name SendLoginSms with the phone string passed in.
 */
package com.bellanix.huaxia.project.model.request;

public class SendReceiveBean extends BaseRequestBean {
    String method = "SendLoginSms";
    String studentPhone;

    public SendReceiveBean(String studentPhone) {
        this.studentPhone = studentPhone;
    }
}
