/*
 * Carries one public int classId, assigned by the sole constructor.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusExamClassPaySucBean {

    public int classId;

    public EventBusExamClassPaySucBean(int classId) {
        this.classId = classId;
    }
}
