/*
 * Collects app-wide preference keys, activity request and result codes, and the status and type
 * codes the app works with. Status and type codes are strings with leading zeros, so "01" and "1"
 * are different values.
 */
package cn.com.teltevex.ljxy.common;

public class LJXYConstant {
    /** 全局配置sp */
    public static final String GLOBAL_USER_SP = "LJXY_USER_SP";

    /** 全局使用的变量定义 */
    public static final String GLOBAL_VAR_OBJ_USER =  "LJXY_GLOBAL_VAR_OBJ_USER";

    public static final int LOGIN_TOKEN_PAST_DUE = -99;
    /**
     * Page size is kept as a string so it drops directly into a String-valued request map like the
     * ones the view models take.
     */
    public static final String PAGE_SIZE_DEFAULT = "10";
    public static final String IS_COLLECTED = "1";
    public static final String IS_UN_COLLECT = "0";

    /**
     * This request code must differ from COLLECT_REQUEST_CODE and every other request code, so
     * that onActivityResult can tell the callers apart.
     */
    public static final int ACTIVITY_REQUEST_CODE_LOGIN_TOKEN = 1003;
    /** 用 onActivityResult 返回参数，登录成功*/
    public static final int ACTIVITY_RESULT_CODE_LOGIN_SUCCESS = 1001;
    /** 用 onActivityResult 第二次再返回参数，登录成功*/
    public static final int ACTIVITY_RESULT_CODE_LOGIN_SUCCESS_TOKEN = 1002;
    /** 用 onActivityResult 第二次再返回参数，登录失败*/
    public static final int ACTIVITY_RESULT_CODE_LOGIN_FAILED = 90010;

    /** intent 传递的courseId id */
    public static final String INTENT_COURSE_ID = "LJXY_INTENT_COURSE_ID";
    /**
     * Must stay distinct from 1003 for the same reason.
     */
    public static final int COLLECT_REQUEST_CODE = 1111;

    /** 用户课程状态 未开学*/
    public static final String USER_COURSE_PROGRESS_STATUS_NEW = "01";
    /** 用户课程状态 学习中*/
    public static final String USER_COURSE_PROGRESS_STATUS_ING = "02";
    /** 用户课程状态 结束*/
    public static final String USER_COURSE_PROGRESS_STATUS_ED = "03";


    /** 直播状态 未开始*/
    public static final String LIVE_COURSE_STATUS_WKS = "01";
    /** 直播状态 进行中*/
    public static final String LIVE_COURSE_STATUS_JXZ = "02";
    /** 直播状态 已结束*/
    public static final String LIVE_COURSE_STATUS_YJS = "03";
    public static final String LIVE_COURSE_STATUS_YDQ = "04";

    /** 课程类型 点播*/
    public static final String COURSE_TYPE_RECORD = "00";
    /** 课程类型 直播*/
    public static final String COURSE_TYPE_LIVE = "03";

    /**
     * The hot flag and fee type are ints, unlike the string codes above, so compare them with ==
     * rather than equals.
     */
    public static final int COURSE_IS_HOT = 1;
    public static final int COURSE_NOT_HOT = 0;

    public static final int COURSE_FEE_TYPE_FREE = 0;
    public static final int COURSE_FEE_TYPE_PRICE = 1;

    public static final String BAIDU_VOD_AK = "YOUR_BAIDU_VOD_AK";

    /**
     * The value is upper case, and an equals check against it is case-sensitive.
     */
    public static final String COMPANY_VEDIO_STATUS_PUBLISHED = "PUBLISHED";
}
