/*
 * Holds method SetHeadPicResult with a head-picture string and a student id; the constructor takes
 * the picture first.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestUploadHeadImgBean extends BaseRequestBean {

    String method = "SetHeadPicResult";
    String studentHeadPic;
    int studentId;

    public RequestUploadHeadImgBean(String studentHeadPic, int studentId) {
        this.studentHeadPic = studentHeadPic;
        this.studentId = studentId;
    }
}
