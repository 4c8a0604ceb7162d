/*
 * Holds method QueryMyTmSection plus a student id and a chapter id; the constructor takes the
 * student id first.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestMyQuestionBankSectionBean extends BaseRequestBean {

    String method = "QueryMyTmSection";
    int studentId;
    int chapterId;

    public RequestMyQuestionBankSectionBean(int studentId, int chapterId) {
        this.studentId = studentId;
        this.chapterId = chapterId;
    }

}
