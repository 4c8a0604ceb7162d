/*
 * Holds a status code and a list of classes. Only the entry type is Serializable, so single
 * entries can be serialized but the whole reply cannot.
 */
package com.bellanix.huaxia.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseAllVideoBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int classId;
        public String className;
        public String classPic;
        public double classDiscountPrice;
        public int chapterNum;
        public int isBuy;
    }
}
