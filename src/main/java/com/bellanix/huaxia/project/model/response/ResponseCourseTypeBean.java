/*
 * Holds a status code and a list of courses, each with an id, name and alias.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseCourseTypeBean {

    public int statusCode;
    public List<CourseListBean> courseList;

    public static class CourseListBean {
        public int id;
        public String courseName;
        public String courseAlias;
    }
}
