/*
 * Request for method SetPassResult carrying studentUsedPassword, studentPassword and studentId;
 * the two string parameters share a type, so argument order alone decides which field each fills.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestModifyPwdBean extends BaseRequestBean {

    String method = "SetPassResult";
    String studentUsedPassword;
    String studentPassword;
    int studentId;

    public RequestModifyPwdBean(String studentUsedPassword, String studentPassword, int studentId) {
        this.studentUsedPassword = studentUsedPassword;
        this.studentPassword = studentPassword;
        this.studentId = studentId;
    }
}
