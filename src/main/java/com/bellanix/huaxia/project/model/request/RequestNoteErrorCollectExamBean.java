/*
 * Holds method GetStudentExamResult with a chapter id, a student id and a type code; the
 * constructor arguments follow that same order.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestNoteErrorCollectExamBean extends BaseRequestBean {

    String method = "GetStudentExamResult";
    int chapterId;
    int studentId;
    int type;

    public RequestNoteErrorCollectExamBean(int chapterId, int studentId, int type) {
        this.chapterId = chapterId;
        this.studentId = studentId;
        this.type = type;
    }

}
