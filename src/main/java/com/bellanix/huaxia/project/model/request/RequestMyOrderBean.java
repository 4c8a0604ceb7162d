/*
 * Sends method QueryMyOrder with the given student id and a page size fixed at 200.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestMyOrderBean extends BaseRequestBean {

    String method = "QueryMyOrder";
    int numPerPage = 200;
    int studentId;

    public RequestMyOrderBean(int studentId) {
        this.studentId = studentId;
    }
}
