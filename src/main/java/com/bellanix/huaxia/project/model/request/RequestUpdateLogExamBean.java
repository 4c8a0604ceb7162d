/*
 * Holds method QueryChapterExam with a student id, a chapter id and an examTime string, which is
 * stored exactly as passed.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestUpdateLogExamBean extends BaseRequestBean {

    String method = "QueryChapterExam";
    int studentId;
    int chapterId;
    String examTime;

    public RequestUpdateLogExamBean(int studentId, int chapterId, String examTime) {
        this.studentId = studentId;
        this.chapterId = chapterId;
        this.examTime = examTime;
    }

}
