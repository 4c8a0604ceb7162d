/*
 * Holds a status code, a message and a data string; EvaluateOrderActivity reads only the first
 * two.
 */
package com.bellanix.huaxia.project.model.response;

public class ResponseCodeAndMsgBean {

    public int statusCode;
    public String message;
    public String data;
}
