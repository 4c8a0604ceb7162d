/*
 * Carries only the fixed method name FetchPointsRule; nothing else is set.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestScoreRuleBean extends BaseRequestBean {

    String method = "FetchPointsRule";

    public RequestScoreRuleBean() {

    }
}
