/*
 * Holds a status code and one class's name, price, chapter and buyer counts, and its description,
 * feature and promise strings.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseVideoIntroBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public String className;
        public double classDiscountPrice;
        public int chapterNum;
        public int classBuyNum;
        public String classDescription;
        public String classFeature;
        public String classPromise;
    }
}
