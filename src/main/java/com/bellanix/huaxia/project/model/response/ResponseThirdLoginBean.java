/*
 * Holds a status code, a message and student data. VerifyPhoneActivity stores the id, name, phone,
 * head picture and token from it into preferences.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseThirdLoginBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public static class DataBean {
        public int id;
        public String studentName;
        public String studentPhone;
        public String studentHeadPic;
        public String studentAndroidToken;
    }
}
