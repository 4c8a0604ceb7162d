/*
 * Request for method QueryMyTypeChapter carrying studentId, courseId and an int type, all passed
 * to its single constructor.
 */
package com.bellanix.huaxia.project.model.request;

//易错题和我的笔记
public class RequestErrorNoteCollectBean extends BaseRequestBean {

    String method = "QueryMyTypeChapter";
    int studentId;
    int courseId;
    /*
    易错题 type = 1
    我的笔记 type = 0
     */
    int type;

    public RequestErrorNoteCollectBean(int studentId, int courseId, int type) {
        this.studentId = studentId;
        this.courseId = courseId;
        this.type = type;
    }
}
