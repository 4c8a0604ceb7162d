/*
 * Empty class whose instances hold no data, only their type.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusExamDelBean {
}
