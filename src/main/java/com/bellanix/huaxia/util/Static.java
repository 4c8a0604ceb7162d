package com.bellanix.huaxia.util;

/**
 * Central string constants used as keys, grouped by prefix into SP_, INTENT_EXTRA_, BUNDLE_EXTRA_
 * and DO_PAPER_ names. Every value equals its constant's identifier, so keys are matched by
 * exactly that text.
 */
public class Static {


    /**
     * Nested static holder; constants are reached as Static.StaticString.NAME.
     */
    public static class StaticString {


        /**
         * Changing any value here changes the actual key text, so anything saved or passed under
         * the old text is no longer found.
         */
        public static final String DO_PAPER_TXT_SIZE = "DO_PAPER_TXT_SIZE";
        public static final String DO_PAPER_MODEL = "DO_PAPER_MODEL";


        public static final String SP_PERMISSION_PROTOCOL = "SP_PERMISSION_PROTOCOL";

        public static final String SP_IS_AUTO_PLAY_NEXT = "SP_IS_AUTO_PLAY_NEXT";
        public static final String SP_ALLOW_4G_PLAY = "SP_ALLOW_4G_PLAY";
        public static final String SP_ALLOW_4G_DOWN = "SP_ALLOW_4G_DOWN";


        /**
         * BUNDLE_EXTRA_ and INTENT_EXTRA_ keys have distinct text; for example, BUNDLE_EXTRA_ID
         * does not match INTENT_EXTRA_ID. The sender and receiver must therefore use the same
         * constant.
         */
        public static final String BUNDLE_EXTRA_TYPE = "BUNDLE_EXTRA_TYPE";

        public static final String INTENT_EXTRA_ENTITY = "INTENT_EXTRA_ENTITY";

        public static final String INTENT_EXTRA_CLASS = "INTENT_EXTRA_CLASS";
        public static final String INTENT_EXTRA_ID = "INTENT_EXTRA_ID";
        public static final String INTENT_EXTRA_PHONE = "INTENT_EXTRA_PHONE";

        public static final String BUNDLE_EXTRA_ID = "BUNDLE_EXTRA_ID";
        public static final String BUNDLE_EXTRA_ENTITY = "BUNDLE_EXTRA_ENTITY";
        public static final String SP_NAME_APP = "SP_NAME_APP";
        public static final String SP_NAME_USER = "SP_NAME_USER";
        public static final String SP_ISFIRST = "SP_ISFIRST";
        public static final String SP_IS_AUTO_NEXT = "SP_IS_AUTO_NEXT";

        public static final String INTENT_EXTRA_FROMWHERE = "INTENT_EXTRA_FROMWHERE";// 页面跳转来源
        public static final String INTENT_EXTRA_POSITION = "INTENT_EXTRA_POSITION";
        public static final String INTENT_EXTRA_COURSETYPEID = "INTENT_EXTRA_COURSETYPEID";
        public static final String INTENT_EXTRA_BOOLEAN = "INTENT_EXTRA_BOOLEAN";


        /**
         * 用户登录信息
         */

        public static final String SP_LOGIN_TIME = "SP_LOGIN_TIME";//登录时间

        public static final String SP_USERID = "SP_USERID";
        public static final String SP_USERPHONE = "SP_USERPHONE";
        public static final String SP_HEADIMG = "SP_HEADIMG";
        public static final String SP_USERNAME = "SP_USERNAME";    //昵称
        public static final String SP_LOGINTOKEN = "SP_LOGINTOKEN";


        /**
         * The course-type id, alias and name are separate keys, each with its own text.
         */
        public static final String SP_COURSETYPEID = "SP_COURSETYPEID";
        public static final String SP_COURSETYPEALIAS = "SP_COURSETYPEALIAS";
        public static final String SP_COURSETYPENAME = "SP_COURSETYPENAME";    //课程的类型的名称
        public static final String SP_USERTYPE = "SP_USERTYPE";
        public static final String SP_ACCOUNTTYPE = "SP_ACCOUNTTYPE";    //登录类型
        public static final String SP_REALNAME = "SP_REALNAME";    //真实姓名
        public static final String SP_UM_DEVICE_TOKEN = "SP_UM_DEVICE_TOKEN";    // 设备token
    }

}
