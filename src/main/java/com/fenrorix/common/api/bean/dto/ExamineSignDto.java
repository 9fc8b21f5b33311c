/*
 * Holds one record of thirteen F_-prefixed text fields, plus mclb and an int isSelect, each with a
 * getter and setter. Two getters substitute values. getF_CZWT replaces null with fixed placeholder
 * text, and getF_QPTP replaces null or empty with "". Code reading those two values through the
 * getters therefore never sees null.
 */
package com.fenrorix.common.api.bean.dto;

import android.text.TextUtils;

import java.io.Serializable;

public class ExamineSignDto implements Serializable {
    private String F_CZWT;
    private String F_EJZB;
    private String F_FK;
    private String F_ID;
    private String F_JD;
    private String F_LDJB;
    private String F_MC;
    private String F_QPTP;
    private String F_RW;
    private String F_SJZB;
    private String F_YJZB;
    private String F_Year;
    private String F_ZRDW;
    /**
     * isSelect starts at 0 explicitly. The setter accepts any int, so the value is not limited to
     * 0 and 1.
     */
    private int isSelect = 0;
    private String mclb;

    public void setF_ID(String F_ID) {
        this.F_ID = F_ID;
    }

    public String getF_ID() {
        return this.F_ID;
    }

    public void setF_YJZB(String F_YJZB) {
        this.F_YJZB = F_YJZB;
    }

    public String getF_YJZB() {
        return this.F_YJZB;
    }

    public void setF_EJZB(String F_EJZB) {
        this.F_EJZB = F_EJZB;
    }

    public String getF_EJZB() {
        return this.F_EJZB;
    }

    public void setF_SJZB(String F_SJZB) {
        this.F_SJZB = F_SJZB;
    }

    public String getF_SJZB() {
        return this.F_SJZB;
    }

    public void setF_ZRDW(String F_ZRDW) {
        this.F_ZRDW = F_ZRDW;
    }

    public String getF_ZRDW() {
        return this.F_ZRDW;
    }

    public void setF_Year(String F_Year) {
        this.F_Year = F_Year;
    }

    public String getF_Year() {
        return this.F_Year;
    }

    public void setF_JD(String F_JD) {
        this.F_JD = F_JD;
    }

    public String getF_JD() {
        return this.F_JD;
    }

    public void setF_LDJB(String F_LDJB) {
        this.F_LDJB = F_LDJB;
    }

    public String getF_LDJB() {
        return this.F_LDJB;
    }

    public void setF_RW(String F_RW) {
        this.F_RW = F_RW;
    }

    public String getF_RW() {
        return this.F_RW;
    }

    public void setMclb(String mclb) {
        this.mclb = mclb;
    }

    public String getMclb() {
        return this.mclb;
    }

    public void setF_MC(String F_MC) {
        this.F_MC = F_MC;
    }

    public String getF_MC() {
        return this.F_MC;
    }

    public void setF_FK(String F_FK) {
        this.F_FK = F_FK;
    }

    public String getF_FK() {
        return this.F_FK;
    }

    public void setF_CZWT(String F_CZWT) {
        this.F_CZWT = F_CZWT;
    }

    /**
     * Only null triggers the placeholder, and an empty string is returned unchanged. So null gives
     * the placeholder, "" gives "" and "x" gives "x".
     */
    public String getF_CZWT() {
        return this.F_CZWT == null ? "暂无" : this.F_CZWT;
    }

    public void setF_QPTP(String F_QPTP) {
        this.F_QPTP = F_QPTP;
    }

    /**
     * TextUtils.isEmpty is true for both null and length 0, so both come back as "". The result is
     * never null, but the stored field itself still holds the null.
     */
    public String getF_QPTP() {
        return TextUtils.isEmpty(this.F_QPTP) ? "" : this.F_QPTP;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsSelect() {
        return this.isSelect;
    }
}
