/*
 * Request for method ChangeExamColl naming a student and an exam by ids from the constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestCollectSwitchBean extends BaseRequestBean {

    String method = "ChangeExamColl";
    int studentId;
    int examId;

    public RequestCollectSwitchBean(int studentId, int examId) {
        this.studentId = studentId;
        this.examId = examId;
    }
}
