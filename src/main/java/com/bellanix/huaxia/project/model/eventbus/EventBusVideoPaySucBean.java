/*
 * Carries one public int classId given to the sole constructor.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusVideoPaySucBean {

    public int classId;

    public EventBusVideoPaySucBean(int classId) {
        this.classId = classId;
    }
}
