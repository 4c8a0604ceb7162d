/*
 * Holds a status code and a data object that wraps a list of question comments, each with ids,
 * author, content, time, praise count, an int isPraise and a reply string. Only the list entries
 * are Serializable.
 */
package com.bellanix.huaxia.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseExamCommentBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public int id;
            public int examId;
            public String head;
            public String studentName;
            public String content;
            public String time;
            public int praiseNum;
            public int isPraise;
            public String reply;
        }
    }
}
