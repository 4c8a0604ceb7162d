/*
 * Empty marker class with no fields, so an instance carries nothing beyond its type.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusCourseTypeSwitchBean {
}
