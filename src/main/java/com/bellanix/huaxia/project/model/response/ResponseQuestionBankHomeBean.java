/*
 * Holds a status code and a data object: a list of adverts (picture, outer url, title), an int
 * signNum, and calendar info with a url and an int dayNum.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseQuestionBankHomeBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public List<AdvListBean> advList;
        public int signNum;
        public CalendarInfoBean calendarInfo;

        public static class AdvListBean {
            public String advPic;
            public String advOuturl;
            public String advTitle;
        }

        public static class CalendarInfoBean {
            public String calendarUrl;
            public int dayNum;
        }
    }
}
