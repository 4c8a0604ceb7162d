/*
 * Holds a status code and one section with its score, question count and question list. Each
 * question carries flags, statistics, answers, its options and a list of sub-questions.
 * SubListBean repeats a subset of the question fields and shares OptionListBean.
 */
package com.bellanix.huaxia.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseExamBean {

    public int statusCode;
    public SectionBean section;

    public static class SectionBean {
        public int sectionExamScore;
        public int sectionExamNum;
        public List<ExamListBean> examList;

        /**
         * ExamListBean is also the element type of the one-day, online-exam and update-log-exam
         * replies, so a field change here reaches all of them.
         */
        public static class ExamListBean implements Serializable {
            public int examId;
            public int examType;
            public String examTitle;
            public String examNote;
            public int isSingle;
            public boolean examIsColl;
            public boolean examIsCorr;
            public float examWrongRate;
            public String examResolution;
            public String examResolutionVideo;
            public int examRightNum;
            public int examErrorNum;
            public String studentAnswer;
            public String rightAns;
            public List<OptionListBean> optionList;
            public List<SubListBean> subList;

            /**
             * The option and sub-question types must stay Serializable, because serializing an
             * ExamListBean writes the elements of its lists too.
             */
            public static class OptionListBean implements Serializable {
                public String optionContent;
                public int isRight;
            }

            public static class SubListBean implements Serializable {
                public int examId;
                public int isSingle;
                public String examTitle;
                public String examResolution;
                public String examResolutionVideo;
                public String studentAnswer;
                public String rightAns;
                public List<OptionListBean> optionList;
            }
        }
    }
}
