/*
 * Empty type with no state; instances are distinguishable only by class.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusExamThemeBean {
}
