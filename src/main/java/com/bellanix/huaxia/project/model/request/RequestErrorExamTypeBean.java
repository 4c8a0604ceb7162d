/*
 * Request holding only the base fields and method GetErrorCategoryResult.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestErrorExamTypeBean extends BaseRequestBean {

    /**
     获取错误笔记类型
     */

    String method = "GetErrorCategoryResult";

    public RequestErrorExamTypeBean(){}
}
