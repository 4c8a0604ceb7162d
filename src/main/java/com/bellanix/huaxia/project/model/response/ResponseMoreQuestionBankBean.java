/*
 * Holds a status code and a list of resources with id, name, icon, picture, chapter and exam
 * counts, price and an int isBuy. The entries are Serializable.
 */
package com.bellanix.huaxia.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseMoreQuestionBankBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int id;
        public String resourseName;
        public String resourseIcon;
        public String resoursePic;
        public int resourseChapterNum;
        public int resourseExamNum;
        public double resourseDiscountPrice;
        public int isBuy;
    }
}
