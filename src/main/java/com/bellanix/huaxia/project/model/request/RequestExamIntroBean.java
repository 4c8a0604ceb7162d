/*
 * Request for method GetTmResourseDetail keyed by a resource id and a student id, both set at
 * construction.
 */
package com.bellanix.huaxia.project.model.request;

/*
题库考试
 */
public class RequestExamIntroBean extends BaseRequestBean {

    String method = "GetTmResourseDetail";
    int resourceId;
    int studentId;

    public RequestExamIntroBean(int resourceId, int studentId) {
        this.resourceId = resourceId;
        this.studentId = studentId;
    }
}
