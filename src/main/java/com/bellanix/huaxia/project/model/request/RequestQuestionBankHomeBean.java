/*
 * Holds method QueryHxAppMain plus the student and course ids, passed to the constructor in that
 * order.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestQuestionBankHomeBean extends BaseRequestBean {

    String method = "QueryHxAppMain";
    int studentId;
    int courseId;

    public RequestQuestionBankHomeBean(int studentId, int courseId) {
        this.studentId = studentId;
        this.courseId = courseId;
    }

}
