/*
 * Holds method AssayExamAnswer with an exam id, a type, a student id, the answer string and a
 * count num, all stored as given; the constructor arguments follow the field order.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestSubmitDoExamProgressBean extends BaseRequestBean {

    String method = "AssayExamAnswer";
    int examId, type, studentId;
    String studentAnswer;
    int num;

    public RequestSubmitDoExamProgressBean(int examId, int type, int studentId, String studentAnswer, int num) {
        this.examId = examId;
        this.type = type;
        this.studentId = studentId;
        this.studentAnswer = studentAnswer;
        this.num = num;
    }
}
