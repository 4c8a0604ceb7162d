/*
 * Pairs the fixed method name GetDayExamResult with the course id passed in.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestSignTestExamBean extends BaseRequestBean {

    String method = "GetDayExamResult";
    int courseId;

    public RequestSignTestExamBean(int courseId) {

        this.courseId = courseId;
    }
}
