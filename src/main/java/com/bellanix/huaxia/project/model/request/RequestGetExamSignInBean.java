/*
 * Request for method QueryExamSign with courseId and studentId, passed in that order to the
 * constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestGetExamSignInBean extends BaseRequestBean {

    String method = "QueryExamSign";
    int courseId;
    int studentId;

    public RequestGetExamSignInBean(int courseId, int studentId) {
        this.courseId = courseId;
        this.studentId = studentId;
    }
}
