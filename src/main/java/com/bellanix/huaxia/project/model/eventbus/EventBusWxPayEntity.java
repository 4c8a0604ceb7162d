/*
 * Wraps a single int errCode passed in at construction and public afterward.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusWxPayEntity {

    public int errCode;

    public EventBusWxPayEntity(int errCode) {
        this.errCode = errCode;
    }
}
