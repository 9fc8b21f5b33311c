/*
 * Holds one label and four per-quarter values as Strings in a serializable bean, with plain
 * setters and getters that neither parse nor default anything.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

/**
 * 个人积分查看页面 RecyclerView 的数据源
 *
 */
public class PersonalCheckDto implements Serializable {
    private String lb;

    /**
     * Scores stay as text, and unset ones read null. Any arithmetic on them needs parsing, where
     * null or "" makes Integer.parseInt throw NumberFormatException.
     */
    private String jd1; // 1季度的积分

    private String jd2; // 2季度的积分

    private String jd3; // 3季度的积分

    private String jd4; // 4季度的积分

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getLb() {
        return this.lb;
    }

    public void setJd1(String jd1) {
        this.jd1 = jd1;
    }

    public String getJd1() {
        return this.jd1;
    }

    public void setJd2(String jd2) {
        this.jd2 = jd2;
    }

    public String getJd2() {
        return this.jd2;
    }

    public void setJd3(String jd3) {
        this.jd3 = jd3;
    }

    public String getJd3() {
        return this.jd3;
    }

    public void setJd4(String jd4) {
        this.jd4 = jd4;
    }

    public String getJd4() {
        return this.jd4;
    }

}
