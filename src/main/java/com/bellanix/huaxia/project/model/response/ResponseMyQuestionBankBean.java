/*
 * Holds a status code and a list of chapters, each with an id, a name, a section count and an exam
 * count.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseMyQuestionBankBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean {
        public int chapterId;
        public String chapterName;
        public int chapterSectionNum;
        public int chapterExamNum;
    }
}
