/*
 * Request carrying only the base fields and method QueryAboutUs.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestAboutUsBean extends BaseRequestBean {

    String method = "QueryAboutUs";

    public RequestAboutUsBean(){}

}
