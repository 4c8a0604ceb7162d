/*
 * Base fields for request beans: appType is fixed, and dealerId copies KalleHttpRequest's static
 * value when each instance is built.
 */
package com.bellanix.huaxia.project.model.request;

import com.bellanix.huaxia.http.KalleHttpRequest;

/**
 * 基本请求参数
 */
public class BaseRequestBean {

    public BaseRequestBean(){}

    public String appType = "android";

    public int dealerId = KalleHttpRequest.dealerId;
}
