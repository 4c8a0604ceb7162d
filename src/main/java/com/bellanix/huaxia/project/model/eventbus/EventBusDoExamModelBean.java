/*
 * Carries one int, doExamModel, which is set through the constructor and stays publicly writable
 * afterward.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusDoExamModelBean {

    public int doExamModel;

    public EventBusDoExamModelBean(int doExamModel) {
        this.doExamModel = doExamModel;
    }
}
