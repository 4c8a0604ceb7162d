/*
 * Holds a status code and one entry's title, time, read count and content string.
 */
package com.bellanix.huaxia.project.model.response;

/**
 * 冲刺押题详情
 */
public class ResponseExamPointDetailBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public String analysisTitle;
        public String analysisTime;
        public int analysisReadNum;
        public String analysisContent;
    }
}
