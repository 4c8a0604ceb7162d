/*
 * Holds a status code and a list of groups. Each group has a date string and chapter results, and
 * each result has its own id, name, exam count and date.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseUpdateLogBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean {
        public String date;
        public List<ResultBean> result;

        public static class ResultBean {
            public int chapterId;
            public String chapterName;
            public int chapterExamNum;
            public String date;
        }
    }
}
