/*
 * Empty class with no state; only the instance's type carries meaning.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusExamSeeErrorBean {
}
