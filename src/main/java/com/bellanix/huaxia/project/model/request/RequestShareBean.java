/*
 * Carries only the fixed method name QueryShareUrl; nothing else is set.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestShareBean extends BaseRequestBean {

    String method = "QueryShareUrl";

    public RequestShareBean() {

    }
}
