/*
 * Carries only a method name chosen by the caller, with no other request fields.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestOnlyMethodBean extends BaseRequestBean {

    String method;

    public RequestOnlyMethodBean(String method) {
        this.method = method;
    }
}
