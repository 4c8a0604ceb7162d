/*
 * Holds a status code, an int signNum and a list of sign strings.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseSignInRecordBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public int signNum;
        public List<String> signList;
    }
}
