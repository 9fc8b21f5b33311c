/*
 * Holds one task row as a serializable bean whose getters, unlike plain accessors, reshape some
 * values when read. The four wc getters return a fixed placeholder when the stored text is null or
 * empty. The four ld getters convert the stored text to an int and return 0 when it is null or
 * empty. Setters always store the raw String, so for the ld fields the stored and returned types
 * differ. Using TextUtils ties the class to the Android framework.
 */
package com.fenrorix.common.api.bean.dto;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 个人任务页面 recyclerView 使用的数据源
 *
 */
public class PersonalTaskDto implements Serializable {
    private int id; // 主键ID

    private String rwid; // 任务ID

    private String zb;

    private String yjzb;

    private String ejzb;

    private String sjzb;

    private String wc1; // 1季度的任务完成情况

    private String wc2; // 2季度的任务完成情况

    private String wc3; // 3季度的任务完成情况

    private String wc4; // 4季度的任务完成情况

    private String ld1; // 1季度的领导评分

    private String ld2; // 2季度的领导评分

    private String ld3; // 3季度的领导评分

    private String ld4; // 4季度的领导评分

    //the getters and setters

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return this.id;
    }
    public void setRwid(String rwid) {
        this.rwid = rwid;
    }
    public String getRwid() {
        return this.rwid;
    }
    public void setZb(String zb) {
        this.zb = zb;
    }
    public String getZb() {
        return this.zb;
    }
    public void setYjzb(String yjzb) {
        this.yjzb = yjzb;
    }
    public String getYjzb() {
        return this.yjzb;
    }
    public void setEjzb(String ejzb) {
        this.ejzb = ejzb;
    }
    public String getEjzb() {
        return this.ejzb;
    }
    public void setSjzb(String sjzb) {
        this.sjzb = sjzb;
    }
    public String getSjzb() {
        return this.sjzb;
    }
    /**
     * Keeps the raw value, null included; substitution happens only in the getter, so the field
     * itself is never rewritten to the placeholder.
     */
    public void setWc1(String wc1) {
        this.wc1 = wc1;
    }
    /**
     * TextUtils.isEmpty is true for both null and "", so either yields "暂无". A blank string such
     * as " " is not empty and is returned unchanged.
     */
    public String getWc1() {
        if (TextUtils.isEmpty(wc1)) {
            return "暂无";
        } else {
            return this.wc1;
        }
    }
    public void setWc2(String wc2) {
        this.wc2 = wc2;
    }
    public String getWc2() {
        if (TextUtils.isEmpty(wc2)) {
            return "暂无";
        } else {
            return this.wc2;
        }
    }
    public void setWc3(String wc3) {
        this.wc3 = wc3;
    }
    public String getWc3() {
        if (TextUtils.isEmpty(wc3)) {
            return "暂无";
        } else {
            return this.wc3;
        }
    }
    public void setWc4(String wc4) {
        this.wc4 = wc4;
    }
    /**
     * Gives the same results as the other three wc getters, written with an early return instead
     * of an else branch.
     */
    public String getWc4() {
        if (TextUtils.isEmpty(wc4)) {
            return "暂无";
        }
        return this.wc4;
    }

    /**
     * A round trip changes the value, because getLd1 returns a parsed int; storing "07" reads back
     * as 7.
     */
    public void setLd1(String ld1) {
        this.ld1 = ld1;
    }
    /**
     * Null or empty gives 0, the same result as a stored "0". Any other text goes to
     * Integer.parseInt, so "85" returns 85, while "8.5" or " 85" throws NumberFormatException to
     * the caller.
     */
    public int getLd1() {
        if (TextUtils.isEmpty(ld1)) {
            return 0;
        } else {
            return Integer.parseInt(ld1);
        }
    }
    public void setLd2(String ld2) {
        this.ld2 = ld2;
    }
    public int getLd2() {
        if (TextUtils.isEmpty(ld2)) {
            return 0;
        } else {
            return Integer.parseInt(ld2);
        }
    }
    public void setLd3(String ld3) {
        this.ld3 = ld3;
    }
    public int getLd3() {
        if (TextUtils.isEmpty(ld3)) {
            return 0;
        } else {
            return Integer.parseInt(ld3);
        }
    }
    public void setLd4(String ld4) {
        this.ld4 = ld4;
    }
    /**
     * As with getLd1, text outside int range, such as "3000000000", makes parseInt throw instead
     * of wrapping.
     */
    public int getLd4() {
        if (TextUtils.isEmpty(ld4)) {
            return 0;
        } else {
            return Integer.parseInt(ld4);
        }
    }

}
