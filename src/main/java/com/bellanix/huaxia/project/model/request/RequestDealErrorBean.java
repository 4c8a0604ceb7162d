/*
 * Request for method ChangeExamError naming a student and an exam by constructor-set ids.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestDealErrorBean extends BaseRequestBean {

    String method = "ChangeExamError";
    int studentId;
    int examId;

    public RequestDealErrorBean(int studentId, int examId) {
        this.studentId = studentId;
        this.examId = examId;
    }
}
