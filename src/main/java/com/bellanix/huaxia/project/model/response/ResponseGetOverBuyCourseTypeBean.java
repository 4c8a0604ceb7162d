/*
 * Holds a status code and a plain list of Integer values.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

public class ResponseGetOverBuyCourseTypeBean {

    public int statusCode;
    public List<Integer> data;
}
