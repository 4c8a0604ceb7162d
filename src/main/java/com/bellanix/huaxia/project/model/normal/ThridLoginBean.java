/*
 * Holds a third-party login profile (name, avatar, openid and type), set once by the constructor
 * and kept as one Serializable object.
 */
package com.bellanix.huaxia.project.model.normal;

import java.io.Serializable;

public class ThridLoginBean implements Serializable {

    public String name;
    public String headImg;
    public String openid;
    public int type; // 1微信 2QQ

    public ThridLoginBean(String name, String headImg, String openid, int type) {
        this.name = name;
        this.headImg = headImg;
        this.openid = openid;
        this.type = type;
    }
}
