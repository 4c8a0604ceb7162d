package com.bellanix.huaxia.project.model.normal;

import java.io.Serializable;

/*
传递考试结果
 */
public class ExamResultIntentBean implements Serializable {
    //已做数
    public int doNum;
    //总题数
    public int totalNum;
    //正确率
    public int score;
    //用时多少分钟
    public String useTime;
    //没做数
    public int noDoNum;

    //用时多少秒-更新用时
    public int userTimeSecond;
}
