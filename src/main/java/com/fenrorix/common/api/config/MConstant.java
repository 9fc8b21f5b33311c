/*
 * Shared constants (string keys, a default page size of 10, a download directory and a signature
 * file name) plus two helpers that build year and quarter choice lists.
 */
package com.fenrorix.common.api.config;

import android.os.Environment;

import com.fenrorix.common.api.bean.param.CommonDisBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 常量
 */
public class MConstant {

    public static final String SP_COMPANY = "SP_COMPANY";
    public static final String SP_SKILLED = "SP_SKILLED";
    public static final String SP_LOCALMEMBER = "SP_LOCALMEMBER";
    public static final String SP_MONTH_AND_QUARTER = "SP_MONTH_AND_QUARTER";
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Resolved once, when MConstant is first loaded, from the external storage root.
     */
    public static final String APP_DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YxAssessment";
    public static final String SIGN_NAME="sign.jpg";

    /**
     * 本年及前三年的季度，按时间倒序
     */
    public static List<CommonDisBean> getQuarterList() {
        // Sixteen entries, key equal to name, written as year-quarter with no padding; with
        // current year Y the order is Y-4, Y-3, Y-2, Y-1, then (Y-1)-4 and so on down to (Y-3)-1.
        List<CommonDisBean> commonDisBeanList = new ArrayList<>();
        int curtYear    = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <=3; i++) {
            int year = curtYear - i;
            commonDisBeanList.add(new CommonDisBean(year +"-4", year+"-4"));
            commonDisBeanList.add(new CommonDisBean(year +"-3", year+"-3"));
            commonDisBeanList.add(new CommonDisBean(year +"-2", year+"-2"));
            commonDisBeanList.add(new CommonDisBean(year +"-1", year+"-1"));
        }
        return commonDisBeanList;
    }

    /**
     * 本年及前三年的年份，按时间倒序
     */
    public static List<CommonDisBean> getCurrentYearList() {
        List<CommonDisBean> commonDisBeanList = new ArrayList<>();
        // The year is read at each call, so lists built on either side of a year change differ.
        int curtYear    = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <=3; i++) {
            int year = curtYear - i;
            commonDisBeanList.add(new CommonDisBean(year +"", year+""));
        }
        return commonDisBeanList;
    }

}
