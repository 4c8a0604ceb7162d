/*
 * Turns the question list returned by the server into a flat list of ExamBean items. Types 1 and 2
 * become one ExamBean each. Types 3 and 4 are split into one ExamBean per sub-question that has
 * options. Every other type is dropped. Each item records its own index in the result as
 * currentNum, and in exam mode the student's stored letter answers are restored as option indices.
 */
package com.bellanix.huaxia.util;

import android.text.TextUtils;

import com.bellanix.huaxia.project.model.normal.ExamBean;
import com.bellanix.huaxia.project.model.response.ResponseExamBean;

import java.util.ArrayList;
import java.util.List;

public class ExamConvertUtil {

    /**
     * 将接口返回的题目列表转换为 ExamBean 列表
     *
     * @param beans
     * @return
     */
    public static final ArrayList<ExamBean> convert(List<ResponseExamBean.SectionBean.ExamListBean> beans) {
        // Same conversion, but the student's answers are not restored, so isDone and yourAnswers
        // are left untouched.
        return convert(beans, false);
    }


    /**
     * 将接口返回的题目列表转换为 ExamBean 列表
     *
     * @param beans
     * @param isExam 为 true 时同时恢复已作答的答案
     * @return
     */
    public static final ArrayList<ExamBean> convert(List<ResponseExamBean.SectionBean.ExamListBean> beans, boolean isExam) {

        ArrayList<ExamBean> arr = new ArrayList<>();
        String text;
        // A null or empty input yields an empty list, never null.
        if (beans == null || beans.size() == 0) return arr;
        for (int i = 0; i < beans.size(); i++) {
            ResponseExamBean.SectionBean.ExamListBean bean = beans.get(i);

            // 判断类型
            if (bean.examType == 1 || bean.examType == 2) {

                ExamBean question = new ExamBean();
                question.examId = bean.examId;
                question.examTitle = bean.examTitle;
                question.examNote = bean.examNote;
                question.examType = bean.examType;
                question.isSingle = bean.isSingle;
                question.examIsColl = bean.examIsColl;
                question.examIsCorr = bean.examIsCorr;
                question.optionList = bean.optionList;
                question.examWrongRate = bean.examWrongRate;
                question.examResolution = bean.examResolution;
                question.examResolutionVideo = bean.examResolutionVideo;


                question.examRightNum = bean.examRightNum;
                question.examErrorNum = bean.examErrorNum;

                // isDoneRight is set in both modes when the stored answer text exactly equals
                // rightAns. For example, "AC" matches "AC", but the reordered "CA" does not.
                if (!TextUtils.isEmpty(bean.studentAnswer)) {
                    if (bean.studentAnswer.equals(bean.rightAns)) {
                        question.isDoneRight = true;

                    }

                }
                if (isExam) {
                    if (!TextUtils.isEmpty(bean.studentAnswer)) {
                        question.isDone = true;
                        for (int j = 0; j < bean.studentAnswer.length(); j++) {
                            char c = bean.studentAnswer.charAt(j);
                            // Letters map to zero-based option indices by subtracting 'A' (65), so
                            // "AC" adds 0 and 2.
                            int ans = c - 65;
                            question.yourAnswers.add(ans);
                        }
                    }

                }


                arr.add(question);
                // Set after adding, so currentNum equals this item's position in the returned
                // list.
                question.currentNum = arr.size() - 1;


            } else if (bean.examType == 3 || bean.examType == 4) {

                if (bean.subList == null) continue;
                for (int j = 0; j < bean.subList.size(); j++) {

                    ResponseExamBean.SectionBean.ExamListBean.SubListBean sbean = bean.subList.get(j);
                    // Sub-questions without options are skipped, but totalSubNum below still
                    // counts the whole subList. For example, with three subs where the first has
                    // no options, the two items produced are numbered 2 of 3 and 3 of 3.
                    if (sbean.optionList == null || sbean.optionList.size() == 0) continue;
                    ExamBean question = new ExamBean();
                    // parentId links this sub-question item back to the composite question's
                    // examId.
                    question.parentId = bean.examId;
                    question.examId = sbean.examId;
                    L.Li(sbean.isSingle + "==================");
                    question.optionList = sbean.optionList;


                    // The shared stem and the sub-question text are joined by a newline into one
                    // title.
                    text = bean.examTitle + "\n";
                    text += sbean.examTitle;
                    question.examTitle = text;
                    question.totalSubNum = bean.subList.size();
                    question.currentSubNum = j + 1;
                    // Resolution, options, id and isSingle come from the sub-question. Note, type,
                    // examIsColl, examIsCorr, wrong rate and right/error counts are copied from
                    // the parent.
                    question.examResolution = sbean.examResolution;
                    question.examResolutionVideo = sbean.examResolutionVideo;
                    question.examNote = bean.examNote;
                    question.examType = bean.examType;
                    question.examIsColl = bean.examIsColl;
                    question.examIsCorr = bean.examIsCorr;
                    question.examWrongRate = bean.examWrongRate;
                    question.examRightNum = bean.examRightNum;
                    question.examErrorNum = bean.examErrorNum;
                    question.isSingle = sbean.isSingle;

                    if (!TextUtils.isEmpty(sbean.studentAnswer)) {
                        if (sbean.studentAnswer.equals(sbean.rightAns)) {
                            question.isDoneRight = true;

                        }

                    }

                    if (isExam) {
                        if (!TextUtils.isEmpty(sbean.studentAnswer)) {
                            question.isDone = true;
                            for (int k = 0; k < sbean.studentAnswer.length(); k++) {
                                char c = sbean.studentAnswer.charAt(k);
                                int ans = c - 65;
                                question.yourAnswers.add(ans);
                            }
                        }

                    }

                    arr.add(question);
                    question.currentNum = arr.size() - 1;
                }

            }


        }
        return arr;
    }
}
