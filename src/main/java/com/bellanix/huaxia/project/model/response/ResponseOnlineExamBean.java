/*
 * Holds a status code and a data object that wraps a list of ResponseExamBean questions.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseOnlineExamBean {

    public int statusCode;
    public DataBean data;

    public static class DataBean {
        public List<ResponseExamBean.SectionBean.ExamListBean> list;
    }
}
