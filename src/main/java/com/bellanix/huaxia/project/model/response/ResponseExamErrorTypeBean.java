/*
 * Holds a status code and a list of categories, each an id and a name.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseExamErrorTypeBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean {
        public int categoryId;
        public String categoryName;
    }
}
