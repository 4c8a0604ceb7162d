/*
 * Holds the per-question state of one exam item: its position among questions and sub-questions,
 * its type, options, right and chosen answers, explanation, statistics and flags. It has no
 * methods, so callers fill and read its public fields directly.
 */
package com.bellanix.huaxia.project.model.normal;

import com.bellanix.huaxia.project.model.response.ResponseExamBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//外层
public class ExamBean implements Serializable {

    //当前题id
    public int examId;

    //当前是第几道题
    public int currentNum;
    //当前题的子题的总数量
    public int totalSubNum;
    //当前是第几个子题
    public int currentSubNum;
    //总题数
    public int totalNum;

    //含有子题
    public int parentId; //> 0

    //单or多选
    public int isSingle;

    /**不分子题或子题*/
    public int examType; //1:单选题，2:是非题，3:多选题，4:填空题，5:简答题
    public String examTitle;
    /**
     * optionList starts null, unlike the two answer lists below, which begin as empty lists.
     */
    public List<ResponseExamBean.SectionBean.ExamListBean.OptionListBean> optionList;
    //正确答案的集合--添加数据
    public ArrayList<Integer> rightAnswers = new ArrayList<>();
    //你的答案集合
    public ArrayList<Integer> yourAnswers = new ArrayList<>();
    public boolean isDone;
    public String examResolution;
    public String examResolutionVideo;
    public String examNote;
    //错误率
    public float examWrongRate;
    //正确数
    public int examRightNum;
    //错误数
    public int examErrorNum;

    public boolean isDoneRight;
    //是否收藏
    public boolean examIsColl;
    //是否纠错
    public boolean examIsCorr;
}
