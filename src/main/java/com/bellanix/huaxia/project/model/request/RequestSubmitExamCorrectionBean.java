/*
 * Holds method PublishExamCorrect with the student and exam ids, a categoryIds string and the text
 * content; the constructor stores each argument unchanged, in that order.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestSubmitExamCorrectionBean extends BaseRequestBean {

    String method = "PublishExamCorrect";
    int studentId;
    int examId;
    String categoryIds;
    String content;

    public RequestSubmitExamCorrectionBean(int studentId, int examId, String categoryIds, String content) {
        this.studentId = studentId;
        this.examId = examId;
        this.categoryIds = categoryIds;
        this.content = content;
    }
}
