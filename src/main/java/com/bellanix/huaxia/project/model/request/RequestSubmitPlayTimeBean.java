/*
 * Holds method PublishLearnTimeCount with a student id, a learn-time amount and a section id.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestSubmitPlayTimeBean extends BaseRequestBean {

    String method = "PublishLearnTimeCount";
    int studentId;
    /**
     * Declared as a long, so amounts beyond the int range fit.
     */
    long learnTimeNumber;
    int sectionId;

    public RequestSubmitPlayTimeBean(int studentId, long learnTimeNumber, int sectionId) {
        this.studentId = studentId;
        this.learnTimeNumber = learnTimeNumber;
        this.sectionId = sectionId;
    }
}
