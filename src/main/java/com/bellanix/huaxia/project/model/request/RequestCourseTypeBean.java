/*
 * Request with base fields and a public method GetCourseResult.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestCourseTypeBean extends BaseRequestBean {

    public String method = "GetCourseResult";

    public RequestCourseTypeBean() {
    }
}
