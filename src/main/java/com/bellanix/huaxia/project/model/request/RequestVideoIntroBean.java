/*
 * Holds method QueryGradeDetail with a class id and a student id, with the class id taken first.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestVideoIntroBean extends BaseRequestBean {

    String method = "QueryGradeDetail";
    int classId;
    int studentId;

    public RequestVideoIntroBean(int classId, int studentId) {
        this.classId = classId;
        this.studentId = studentId;
    }
}
