/*
 * Bundles the chapter, section and setup values passed to an exam screen as one Serializable
 * object. Each constructor fills a different subset and leaves the rest at Java defaults (0, null,
 * false); no constructor sets overIndex.
 */
package com.bellanix.huaxia.project.model.normal;

import java.io.Serializable;

/*
传递配置数据
 */
public class ExamIntentConfigBean implements Serializable {

    public int chapterId;
    public int sectionId;

    //以下四个属性只有易错题和我的笔记才有
    public String chapterName;
    public String sectionName;
    public int examNum;
    public int score; //99不是选择 999是选择

    //人为设置--false 第一次进去
    public boolean isExam;

    //完成百分比
    public int overIndex;

    /**
     * Leaves every field at its default, for callers that set fields one by one.
     */
    public ExamIntentConfigBean() {
    }

    /*
    普通章节考试
     */
    public ExamIntentConfigBean(int chapterId, int sectionId, int examNum, int score, boolean isExam) {
        // chapterName and sectionName stay null with this constructor.
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.examNum = examNum;
        this.score = score;
        this.isExam = isExam;
    }

    /*
    易错题 章
     */
    public ExamIntentConfigBean(int chapterId, int sectionId, String chapterName, String sectionName) {
        // examNum and score stay 0 and isExam stays false with this constructor.
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.chapterName = chapterName;
        this.sectionName = sectionName;
    }

    /*
    易错题-收藏 节
     */
    public ExamIntentConfigBean(int chapterId, int sectionId, String chapterName, String sectionName, int examNum, int score) {
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.chapterName = chapterName;
        this.sectionName = sectionName;
        this.examNum = examNum;
        this.score = score;
    }
}
