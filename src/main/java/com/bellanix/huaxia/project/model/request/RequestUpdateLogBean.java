/*
 * Holds method QueryCourseExamLog plus the course and student ids, with the course id taken first.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestUpdateLogBean extends BaseRequestBean {

    String method = "QueryCourseExamLog";
    int courseId;
    int studentId;

    public RequestUpdateLogBean(int courseId, int studentId) {
        this.courseId = courseId;
        this.studentId = studentId;
    }

}
