/*
 * Carries one public int, loginDay, supplied by the only constructor.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusSingleLoginBean {

    public int loginDay;

    public EventBusSingleLoginBean(int loginDay) {
        this.loginDay = loginDay;
    }
}
