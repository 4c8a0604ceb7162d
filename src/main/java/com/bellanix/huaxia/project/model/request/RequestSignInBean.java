/*
 * Holds method StudentExamSign plus the course and student ids; the constructor takes the course
 * id first.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestSignInBean extends BaseRequestBean {

    String method = "StudentExamSign";
    int courseId;
    int studentId;

    public RequestSignInBean(int courseId, int studentId) {
        this.courseId = courseId;
        this.studentId = studentId;
    }
}
