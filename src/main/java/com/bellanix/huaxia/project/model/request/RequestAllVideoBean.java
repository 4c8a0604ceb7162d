/*
 * Request for method QueryGradeResult with studentId and courseId, both fixed at construction,
 * besides the inherited base fields.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestAllVideoBean extends BaseRequestBean {

    String method = "QueryGradeResult";
    int studentId;
    int courseId;

    public RequestAllVideoBean(int studentId, int courseId) {
        this.studentId = studentId;
        this.courseId = courseId;
    }
}
