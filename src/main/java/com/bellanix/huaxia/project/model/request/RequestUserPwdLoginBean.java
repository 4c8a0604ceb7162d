/*
 * Holds method GetLoginResult with the name and password strings, both stored unchanged by the
 * constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestUserPwdLoginBean extends BaseRequestBean {

    String method = "GetLoginResult";
    String studentName;
    String studentPassword;

    public RequestUserPwdLoginBean(String studentName, String studentPassword) {
        this.studentName = studentName;
        this.studentPassword = studentPassword;
    }
}
