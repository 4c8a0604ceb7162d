/*
 * Request for method PublicRegistStudent carrying a third-party openid, a profile name and avatar,
 * a phone number and the login type; the constructor sets all five, and the base class adds
 * appType and dealerId.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestBindPhoneBean extends BaseRequestBean {

    String method = "PublicRegistStudent";

    String openid;

    String studentName;
    String studentHeadPic;

    String studentPhone;

    /**
    1[微信]
     2[QQ]
     */
    int type;

    public RequestBindPhoneBean(String openid, String studentName, String studentHeadPic, String studentPhone, int type) {
        this.openid = openid;
        this.studentName = studentName;
        this.studentHeadPic = studentHeadPic;
        this.studentPhone = studentPhone;
        this.type = type;
    }
}
