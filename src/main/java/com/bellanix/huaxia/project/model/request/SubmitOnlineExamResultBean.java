/*
 * Holds method SendOnlineExamResult with four ints (the student id, exam number, score and time
 * used), which the constructor takes in that order.
 */
package com.bellanix.huaxia.project.model.request;

public class SubmitOnlineExamResultBean extends BaseRequestBean {
    String method = "SendOnlineExamResult";
    int studentId;
    int examNum;
    int score;
    int useTimeLength;

    public SubmitOnlineExamResultBean(int studentId, int examNum, int score, int useTimeLength) {
        this.studentId = studentId;
        this.examNum = examNum;
        this.score = score;
        this.useTimeLength = useTimeLength;
    }
}
