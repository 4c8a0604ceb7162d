/*
 * Holds method QueryClassChapter with a class id and an integer flag, both set once.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestVideoCatalogBean extends BaseRequestBean {

    String method = "QueryClassChapter";
    int classId;
    int flag;

    public RequestVideoCatalogBean(int classId, int flag) {
        this.classId = classId;
        this.flag = flag;
    }
}
