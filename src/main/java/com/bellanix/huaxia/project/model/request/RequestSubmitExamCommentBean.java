/*
 * Holds method PublishExamTopic with a student id, an exam id and the text content, all stored as
 * given.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestSubmitExamCommentBean extends BaseRequestBean {

    String method = "PublishExamTopic";
    int studentId;
    int examId;
    String content;

    public RequestSubmitExamCommentBean(int studentId, int examId, String content) {
        this.studentId = studentId;
        this.examId = examId;
        this.content = content;
    }
}
