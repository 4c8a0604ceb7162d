/*
 * Empty class; an instance signals by its type alone and holds no data.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusExamCoursePaySucBean {
}
