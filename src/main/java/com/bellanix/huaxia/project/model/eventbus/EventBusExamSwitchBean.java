/*
 * Has no fields or methods, so instances carry only their type.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusExamSwitchBean {
}
