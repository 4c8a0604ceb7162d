/*
 * Holds method PublishFeedBack with a student id and the feedback text, both stored as given.
 */
package com.bellanix.huaxia.project.model.request;

public class SubmitFeedbackBean extends BaseRequestBean {

    String method = "PublishFeedBack";
    int studentId;
    String content;

    public SubmitFeedbackBean(int studentId, String content) {
        this.studentId = studentId;
        this.content = content;
    }

}
