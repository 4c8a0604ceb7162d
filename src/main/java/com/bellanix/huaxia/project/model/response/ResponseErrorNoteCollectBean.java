/*
 * Each DataBean pairs a chapter id and name with examNum, and the reply wraps these in a list
 * beside statusCode.
 */
package com.bellanix.huaxia.project.model.response;

import java.util.List;

/**
 * 错题、收藏、笔记所在的章节及其题数
 */
public class ResponseErrorNoteCollectBean {

    public int statusCode;
    public List<DataBean> data;

    public static class DataBean {
        public int chapterId;
        public String chapterName;
        public int examNum;
    }
}
