/*
 * Request for method GetStudentCourse carrying only the studentId besides the base fields.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestGetOverBuyCourseTypeBean extends BaseRequestBean {

    String method = "GetStudentCourse";
    int studentId;

    public RequestGetOverBuyCourseTypeBean(int studentId) {
        this.studentId = studentId;
    }
}
