/*
 * Holds a status code and one resource: its name, three prices, an int resourseCourse and a
 * chapter list whose entries have an id, a name, a discount price and a boolean isBuy.
 */
package com.bellanix.huaxia.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseExamIntroBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String resourseName;
        public double resourseDiscountPrice;
        public double resourseSharePrice;
        public double resourseBuyedPrice;
        public int resourseCourse;
        public List<ResourseChapterListBean> resourseChapterList;

        /**
         * Chapters stay Serializable so that a DataBean can be serialized together with its list.
         */
        public static class ResourseChapterListBean implements Serializable {
            public int chapterId;
            public String chapterName;
            public double chapterDiscountPrice;
            public boolean isBuy;
        }
    }
}
