/*
 * Empty class holding no data; only its type distinguishes an instance.
 */
package com.bellanix.huaxia.project.model.eventbus;

public class EventBusLoginSucBean {
}
