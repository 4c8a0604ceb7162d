/*
 * Request for method SetRealNameResult carrying a real-name string and the student id, both set by
 * the constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestModifyRealNameBean extends BaseRequestBean {

    String method = "SetRealNameResult";
    String studentRealName;
    int studentId;

    public RequestModifyRealNameBean(String studentRealName, int studentId) {
        this.studentRealName = studentRealName;
        this.studentId = studentId;
    }
}
