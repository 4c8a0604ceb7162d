/*
 * Holds a status code and a list of sections with id, name, exam count, and int finishNum,
 * rightRate and curNum values.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseMyQuestionBankSectionBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean {
        public int sectionId;
        public String sectionName;
        public int sectionExamNum;
        public int finishNum;
        public int rightRate;
        public int curNum;
    }
}
