/*
 * Paged request for method QueryExamTopic by student, exam and page number. numPerPage is a boxed
 * Integer that stays null unless the four-argument constructor supplies it.
 */
package com.bellanix.huaxia.project.model.request;

public class RequestExamCommentBean extends BaseRequestBean {

    String method = "QueryExamTopic";
    int studentId;
    int examId;
    int pageNum;
    Integer numPerPage;

    public RequestExamCommentBean(int studentId, int examId, int pageNum) {
        this.studentId = studentId;
        this.examId = examId;
        this.pageNum = pageNum;
    }

    public RequestExamCommentBean(int studentId, int examId, int pageNum, Integer numPerPage) {
        this.studentId = studentId;
        this.examId = examId;
        this.pageNum = pageNum;
        this.numPerPage = numPerPage;
    }
}
