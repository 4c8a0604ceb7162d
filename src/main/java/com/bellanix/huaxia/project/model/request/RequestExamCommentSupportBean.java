/*
 * Request for method ChangeTopicPraise with a student id, a target id and an int flag, all set by
 * the constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestExamCommentSupportBean extends BaseRequestBean {

    String method = "ChangeTopicPraise";
    int studentId;
    int id;
    int flag;

    public RequestExamCommentSupportBean(int studentId, int id, int flag) {
        this.studentId = studentId;
        this.id = id;
        this.flag = flag;
    }
}
