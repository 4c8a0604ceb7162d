/*
 * Holds a status code and one data object: an int goodLevel and a list of comments, each with
 * head, name, content, time and an int star count.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseCommentBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public int goodLevel;
        public List<ListBean> list;

        public static class ListBean {
            public String head;
            public String studentName;
            public String appraiseContent;
            public String appraiseTime;
            public int appraiseStar;
        }
    }
}
