/*
 * Holds method QueryMyTmChapter plus the student and course ids, both set once in the constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestMyQuestionBankBean extends BaseRequestBean {

    String method = "QueryMyTmChapter";
    int studentId;
    int courseId;

    public RequestMyQuestionBankBean(int studentId, int courseId) {
        this.studentId = studentId;
        this.courseId = courseId;
    }

}
