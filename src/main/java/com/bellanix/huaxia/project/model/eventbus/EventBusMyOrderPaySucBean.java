/*
 * Carries a public int orderId passed to its only constructor.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusMyOrderPaySucBean {

    public int orderId;

    public EventBusMyOrderPaySucBean(int orderId) {
        this.orderId = orderId;
    }
}
