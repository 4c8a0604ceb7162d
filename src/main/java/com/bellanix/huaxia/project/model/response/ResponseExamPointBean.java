/*
 * Holds a status code and one page: totalCount and a list of entries with id, title, time and read
 * count.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

/**
 * 冲刺押题列表（分页）
 */
public class ResponseExamPointBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public int totalCount;
        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public String analysisTitle;
            public String analysisTime;
            public int analysisReadNum;
        }
    }
}
