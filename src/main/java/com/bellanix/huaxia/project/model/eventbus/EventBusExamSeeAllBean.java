/*
 * Empty class; its instances differ from others only by type.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusExamSeeAllBean {
}
