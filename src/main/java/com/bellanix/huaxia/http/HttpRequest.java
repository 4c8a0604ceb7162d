package com.bellanix.huaxia.http;

/**
 * 文件描述：网络请求的标记接口
 */

public interface HttpRequest {
}
