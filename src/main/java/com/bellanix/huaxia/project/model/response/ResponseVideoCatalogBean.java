/*
 * Holds a status code and a list of chapters, each with its sections. A section has an id, a name,
 * a video url, an int isLock, and its chapter's id and name. Chapters also carry a boolean
 * isExpand.
 */
package com.bellanix.huaxia.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseVideoCatalogBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int chapterId;
        public String chapterName;
        public List<SectionListBean> sectionList;
        public boolean isExpand;

        public static class SectionListBean implements Serializable {
            public int sectionId;
            public String sectionName;
            public String sectionVideoUrl2;
            public int isLock;
            public int chapterId;
            public String chapterName;
        }
    }
}
