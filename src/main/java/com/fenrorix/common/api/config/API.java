/*
 * Endpoint addresses kept as string constants, each a host, a path and, for all but
 * GET_PERSONAL_HEADIMG, the COMMON_EXTRA suffix. Since the host comes from a system property, none
 * of these are compile-time constants: they are fixed when API is first initialized, so setting
 * assessment.server after that point changes nothing.
 */
package com.fenrorix.common.api.config;

public class API {
    /**
     * Begins with ?, so it opens the query string; a caller adding more parameters to one of these
     * URLs must join them with &.
     */
    public static final String COMMON_EXTRA = "?key=0";
    /**
     * Every endpoint below is concatenated from this at class load, so changing the host moves all
     * of them at once. The system property assessment.server sets it; this address is the default.
     */
    public static final String URL_HOST = System.getProperty("assessment.server", "https://assessment-server.example:4430");
    public static final String POST_LOGIN = URL_HOST + "/User/LoginAPP" + COMMON_EXTRA;
    public static final String GET_YEAR = URL_HOST + "/KR_Code/KH/GetYear" + COMMON_EXTRA;
    public static final String GET_COMPANY = URL_HOST + "/KR_Code/KH/GetAllCompany" + COMMON_EXTRA;
    public static final String GET_MEMBER_BY_COMPANY = URL_HOST + "/KR_Code/KH/GetUserInCompany" + COMMON_EXTRA;
    public static final String GET_DATA_VALUE = URL_HOST + "/DataItem/Details" + COMMON_EXTRA;
    public static final String GET_DATA_SOURCE = URL_HOST + "/DataSource/DataTable" + COMMON_EXTRA;
    public static final String UPLOAD_FILE = URL_HOST + "/Annexes/Upload" + COMMON_EXTRA;
    /**
     * Ends in an open id prefix with no COMMON_EXTRA, so the caller appends the identifier
     * directly: appending 42 yields URL_HOST followed by /User/HeadImg?id=userhead_42.
     */
    public static final String GET_PERSONAL_HEADIMG = URL_HOST + "/User/HeadImg?id=userhead_";
    public static final String GET_PERSONAL_INFO =   URL_HOST + "/KR_Code/KH/GetYJZSGRJBXX" + COMMON_EXTRA;
    public static final String GET_PERSONAL_CHECK_INFO =   URL_HOST + "/KR_Code/KH/GetYJZSLDGNDATA" + COMMON_EXTRA;
    public static final String GET_PERSONAL_FIVE_ANALYSE =   URL_HOST + "/KR_Code/KH/GetGBTHJLData" + COMMON_EXTRA;
    public static final String GET_PERSONAL_TASK =   URL_HOST + "/KR_Code/KH/GetYJZSZBZDRW" + COMMON_EXTRA;
    public static final String GET_LIGHT_ANALYSE    =   URL_HOST + "/KR_Code/KH/GetGZLLdqktjbAD" + COMMON_EXTRA;
    public static final String GET_LIGHT_CHECK =   URL_HOST + "/KR_Code/KH/GetZBLDTJData" + COMMON_EXTRA;
    public static final String GET_EVALUATION_RANKING =   URL_HOST + "/KR_Code/KH/GetPskhPmAD" + COMMON_EXTRA;
    public static final String GET_CADRE_SKILLED =   URL_HOST + "/KR_Code/KH/GetSCLYCX" + COMMON_EXTRA;
    public static final String GET_SORT_LIST =   URL_HOST + "/KR_Code/KH/GetGBTHPXHZData" + COMMON_EXTRA;
    public static final String GET_FIVE_ANALYSE =   URL_HOST + "/KR_Code/KH/GetGBTHJLLDTData" + COMMON_EXTRA;
    public static final String GET_TASK_ANALYSE =   URL_HOST + "/KR_Code/KH/GetJcgTjBICCGC" + COMMON_EXTRA;
    public static final String GET_EXAMINE_SIGN_LIST =   URL_HOST + "/KR_Code/KH/GetPSKHLDDataAD" + COMMON_EXTRA;
    public static final String GET_EXAMINE_SIGN =   URL_HOST + "/KR_Code/KH/SetPSKHLDQP" + COMMON_EXTRA;
    public static final String GET_MONTH_RANGE =   URL_HOST + "/KR_Code/KH/GetJcgJDTjBD" + COMMON_EXTRA;
}
