/*
 * Holds method FetchOnlineExam plus the student and course ids, passed to the constructor in that
 * order.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestOnlinExamBean extends BaseRequestBean {

    String method = "FetchOnlineExam";
    int studentId;
    int courseId;

    public RequestOnlinExamBean(int studentId, int courseId) {
        this.studentId = studentId;
        this.courseId = courseId;
    }

}
