/*
 * Request holding the base fields plus method GetHelpResult and nothing else.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestHelpCenterBean extends BaseRequestBean {

    String method = "GetHelpResult";

    public RequestHelpCenterBean(){}

}
