/*
 * Empty class with no fields; instances convey only their type.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusUpdateHandExamBean {
}
