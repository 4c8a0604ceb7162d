/*
 * Carries a public int orderId, set by the single constructor.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusOrderCommentSucBean {

    public int orderId;

    public EventBusOrderCommentSucBean(int orderId) {
        this.orderId = orderId;
    }
}
