/*
 * Section exam request for method GetSectionExamResult with a student id and a target id. flag is
 * a boxed Integer that the two-argument constructor leaves null.
 */
package com.bellanix.huaxia.project.model.request;

/**
 小节考试传递参数
 */
public class RequestExamBean extends BaseRequestBean {

    String method = "GetSectionExamResult";

    int studentId;
    int id;
    //种类1 2:易错题---智能智题1
    Integer flag;

    public RequestExamBean(int studentId, int id) {
        this.studentId = studentId;
        this.id = id;
    }

    public RequestExamBean(int studentId, int id, Integer flag) {
        this.studentId = studentId;
        this.id = id;
        this.flag = flag;
    }
}
