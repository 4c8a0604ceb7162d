/*
 * DataBean gives the student's own rank and points beside the list, and each ListBean is one row
 * of rank, name and points.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

/**
 * 排行榜：学员按积分排名，附本人名次与积分
 */
public class ResponseRankingBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public int myRank;
        public int myPoints;
        public List<ListBean> list;

        public static class ListBean {
            public int rank;
            public String studentName;
            public int studentPoints;
        }
    }
}
