/*
 * Request for method QueryTmResource with studentId and courseId, supplied in that order to the
 * constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestMoreQuestionBankBean extends BaseRequestBean {

    String method = "QueryTmResource";

    int studentId;
    int courseId;

    public RequestMoreQuestionBankBean(int studentId, int courseId) {
        this.studentId = studentId;
        this.courseId = courseId;
    }
}
