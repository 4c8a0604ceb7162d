/*
 * Request for method PublishExamNote carrying a student id, an exam id and note content, all
 * supplied to the constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestDealNoteBean extends BaseRequestBean {

    String method = "PublishExamNote";
    int studentId;
    int examId;
    String content;

    public RequestDealNoteBean(int studentId, int examId, String content) {
        this.studentId = studentId;
        this.examId = examId;
        this.content = content;
    }
}
