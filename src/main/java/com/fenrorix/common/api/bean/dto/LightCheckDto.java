/*
 * Carries one row of data as a mutable, serializable bean. Every field is private and is reached
 * only through a matching public setter and getter, which store and return the value unchanged
 * with no validation, trimming or conversion. All business values are Strings, so numbers, flags
 * and times keep whatever text form the producer supplied. The only two ints are a row number and
 * a selection marker, and both read 0 until set. Instances share no state and need no call order,
 * but they are not synchronized, so concurrent writers must coordinate themselves.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

/**
 * 亮点工作查看界面的 dto
 *
 */
public class LightCheckDto implements Serializable {
    /**
     * An int, so it reads 0 when never set, and an unset row cannot be told apart from an explicit
     * 0.
     */
    private int rownumber;

    /**
     * This field and the five after F_QPTP lack the F_ prefix used elsewhere. Each accessor name
     * copies its field name exactly, so renaming a field means renaming its getter and setter too.
     */
    private String PJLX;

    private String F_ID;

    private String F_YJZB;

    private String F_EJZB;

    private String F_ZRDW;

    private String F_JD;

    private String F_LDJB;

    private String F_LDR;

    private String F_LDSJ;

    private String F_RW;

    /**
     * Held as text, so any sorting or comparison on it is character by character rather than
     * numeric; for example, "10" sorts before "9".
     */
    private String F_Year;

    private String F_MC;

    /**
     * Despite the Is prefix this is a String, not a boolean, so whatever text arrives is kept and
     * callers must compare it as text.
     */
    private String F_IsReal;

    private String F_SJZB;

    private String F_FK;

    private String F_FKR;

    private String F_FKSJ;

    private String F_QP;

    private String F_QPR;

    private String F_QPSJ;

    private String F_QPTP;

    private String FGXLD;

    private String ZYFZR;

    private String FGFZR;

    private String KSFZR;

    private String YQWCSJ;

    /**
     * The explicit 0 equals the int default, so a new instance reports 0 until setIsSelect is
     * called.
     */
    private int isSelect = 0; // 是否选中

    /**
     * Each setter in this class overwrites the previous value without checks, so passing null
     * clears a String field and its getter then returns null.
     */
    public void setRownumber(int rownumber) {
        this.rownumber = rownumber;
    }
    public int getRownumber() {
        return this.rownumber;
    }
    public void setPJLX(String PJLX) {
        this.PJLX = PJLX;
    }
    public String getPJLX() {
        return this.PJLX;
    }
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
    public void setF_ZRDW(String F_ZRDW) {
        this.F_ZRDW = F_ZRDW;
    }
    public String getF_ZRDW() {
        return this.F_ZRDW;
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
    public void setF_LDR(String F_LDR) {
        this.F_LDR = F_LDR;
    }
    public String getF_LDR() {
        return this.F_LDR;
    }
    public void setF_LDSJ(String F_LDSJ) {
        this.F_LDSJ = F_LDSJ;
    }
    public String getF_LDSJ() {
        return this.F_LDSJ;
    }
    public void setF_RW(String F_RW) {
        this.F_RW = F_RW;
    }
    public String getF_RW() {
        return this.F_RW;
    }
    public void setF_Year(String F_Year) {
        this.F_Year = F_Year;
    }
    public String getF_Year() {
        return this.F_Year;
    }
    public void setF_MC(String F_MC) {
        this.F_MC = F_MC;
    }
    public String getF_MC() {
        return this.F_MC;
    }
    public void setF_IsReal(String F_IsReal) {
        this.F_IsReal = F_IsReal;
    }
    public String getF_IsReal() {
        return this.F_IsReal;
    }
    public void setF_SJZB(String F_SJZB) {
        this.F_SJZB = F_SJZB;
    }
    public String getF_SJZB() {
        return this.F_SJZB;
    }
    public void setF_FK(String F_FK) {
        this.F_FK = F_FK;
    }
    public String getF_FK() {
        return this.F_FK;
    }
    public void setF_FKR(String F_FKR) {
        this.F_FKR = F_FKR;
    }
    public String getF_FKR() {
        return this.F_FKR;
    }
    public void setF_FKSJ(String F_FKSJ) {
        this.F_FKSJ = F_FKSJ;
    }
    public String getF_FKSJ() {
        return this.F_FKSJ;
    }
    public void setF_QP(String F_QP) {
        this.F_QP = F_QP;
    }
    public String getF_QP() {
        return this.F_QP;
    }
    public void setF_QPR(String F_QPR) {
        this.F_QPR = F_QPR;
    }
    public String getF_QPR() {
        return this.F_QPR;
    }
    public void setF_QPSJ(String F_QPSJ) {
        this.F_QPSJ = F_QPSJ;
    }
    public String getF_QPSJ() {
        return this.F_QPSJ;
    }
    public void setF_QPTP(String F_QPTP) {
        this.F_QPTP = F_QPTP;
    }
    public String getF_QPTP() {
        return this.F_QPTP;
    }
    public void setFGXLD(String FGXLD) {
        this.FGXLD = FGXLD;
    }
    public String getFGXLD() {
        return this.FGXLD;
    }
    public void setZYFZR(String ZYFZR) {
        this.ZYFZR = ZYFZR;
    }
    public String getZYFZR() {
        return this.ZYFZR;
    }
    public void setFGFZR(String FGFZR) {
        this.FGFZR = FGFZR;
    }
    public String getFGFZR() {
        return this.FGFZR;
    }
    public void setKSFZR(String KSFZR) {
        this.KSFZR = KSFZR;
    }
    public String getKSFZR() {
        return this.KSFZR;
    }
    public void setYQWCSJ(String YQWCSJ) {
        this.YQWCSJ = YQWCSJ;
    }
    public String getYQWCSJ() {
        return this.YQWCSJ;
    }
    /**
     * Accepts any int without a range check, not only 0 or 1; the code reading it decides which
     * values count as selected.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
    public int getIsSelect() {
        return this.isSelect;
    }
}
