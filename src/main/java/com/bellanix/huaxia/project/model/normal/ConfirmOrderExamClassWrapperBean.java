/*
 * Pairs an exam detail record with a question-bank item so both travel together as one
 * Serializable object. Java serialization of it succeeds only if both nested DataBean types are
 * also Serializable.
 */
package com.bellanix.huaxia.project.model.normal;

import com.bellanix.huaxia.project.model.response.ResponseExamIntroBean;
import com.bellanix.huaxia.project.model.response.ResponseMoreQuestionBankBean;

import java.io.Serializable;

public class ConfirmOrderExamClassWrapperBean implements Serializable {

    public ResponseExamIntroBean.DataBean detailBean;
    public ResponseMoreQuestionBankBean.DataBean itemBean;

    public ConfirmOrderExamClassWrapperBean(ResponseExamIntroBean.DataBean detailBean, ResponseMoreQuestionBankBean.DataBean itemBean) {
        this.detailBean = detailBean;
        this.itemBean = itemBean;
    }
}
