/*
 * Pairs a raw, untyped list with one video section record; because the list is raw, element types
 * are not checked when reading from it.
 */
package com.bellanix.huaxia.project.model.normal;

import com.bellanix.huaxia.project.model.response.ResponseVideoCatalogBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayBean implements Serializable {

    public ArrayList mDatas;
    public ResponseVideoCatalogBean.DataBean.SectionListBean section;

    public PlayBean(ArrayList mDatas, ResponseVideoCatalogBean.DataBean.SectionListBean section) {
        this.mDatas = mDatas;
        this.section = section;
    }
}
