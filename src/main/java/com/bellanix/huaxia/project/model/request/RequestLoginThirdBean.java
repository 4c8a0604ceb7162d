/*
 * Request for method PublicQueryStudent sending a third-party openid and an int login type from
 * the constructor.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestLoginThirdBean extends BaseRequestBean {

    String method = "PublicQueryStudent";

    String openid;

    /**
     1[微信]
      2[QQ]
     */
    int type;

    public RequestLoginThirdBean(String openid, int type) {
        this.openid = openid;
        this.type = type;
    }
}
