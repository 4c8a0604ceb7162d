/*
 * Holds a status code and a student record with id, name, phone, int type, real name, portrait and
 * token.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseLoginBean {

    public int statusCode;
    public StudentBean student;

    public static class StudentBean {
        public int id;
        public String studentName;
        public String studentPhone;
        public int studentType;
        public String realName;
        public String studentPortrait;
        public String token;
    }
}
