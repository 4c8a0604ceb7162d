/*
 * Request sending studentId and studentPoints under method AddStudentPoints, both set by the
 * constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestAddPointScoreBean extends BaseRequestBean {

    String method = "AddStudentPoints";
    int studentId;
    int studentPoints;

    public RequestAddPointScoreBean(int studentId, int studentPoints) {
        this.studentId = studentId;
        this.studentPoints = studentPoints;
    }
}
