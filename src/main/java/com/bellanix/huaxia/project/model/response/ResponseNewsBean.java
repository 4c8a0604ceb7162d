/*
 * Only the innermost ListBean has fields (a news title, url and video id), and it alone is
 * Serializable.
 */
package com.bellanix.huaxia.project.model.response;

import java.io.Serializable;

public class ResponseNewsBean {

    public static class DataBean {

        public static class ListBean implements Serializable {
            public String newsTitle;
            public String newsUrl;
            public String newsVideoId;
        }
    }
}
