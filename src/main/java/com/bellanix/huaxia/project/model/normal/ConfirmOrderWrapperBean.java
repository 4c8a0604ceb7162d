/*
 * Wraps a list of chapter records as one Serializable object; the constructor stores the given
 * list reference, so later changes to that list show through this bean.
 */
package com.bellanix.huaxia.project.model.normal;

import com.bellanix.huaxia.project.model.response.ResponseExamIntroBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfirmOrderWrapperBean implements Serializable {
    public ArrayList<ResponseExamIntroBean.DataBean.ResourseChapterListBean> mBuyDatas;

    public ConfirmOrderWrapperBean(ArrayList<ResponseExamIntroBean.DataBean.ResourseChapterListBean> mBuyDatas) {
        this.mBuyDatas = mBuyDatas;
    }
}
