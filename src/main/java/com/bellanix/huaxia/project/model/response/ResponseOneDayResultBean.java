/*
 * Holds a status code and a list of ResponseExamBean questions.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseOneDayResultBean {

    public int statusCode;
    public List<ResponseExamBean.SectionBean.ExamListBean> data;
}
