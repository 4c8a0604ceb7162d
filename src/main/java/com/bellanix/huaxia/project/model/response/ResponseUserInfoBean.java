/*
 * Holds a status code and a data object with the student's points.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseUserInfoBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public int studentPoints;
    }
}
