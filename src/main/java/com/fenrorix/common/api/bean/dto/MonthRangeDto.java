/*
 * Groups five String values for one row into a serializable bean. Each setter stores its argument
 * unchanged and each getter returns it, so any field never set reads null and nothing is parsed or
 * validated.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class MonthRangeDto implements Serializable {
    private String  px;
    private String dw;
    private String bm;
    private String bpcr;
    private String df;

    public void setPx(String px) {
        this.px = px;
    }
    public String getPx() {
        return this.px;
    }
    public void setDw(String dw) {
        this.dw = dw;
    }
    public String getDw() {
        return this.dw;
    }
    public void setBm(String bm) {
        this.bm = bm;
    }
    public String getBm() {
        return this.bm;
    }
    public void setBpcr(String bpcr) {
        this.bpcr = bpcr;
    }
    public String getBpcr() {
        return this.bpcr;
    }
    public void setDf(String df) {
        this.df = df;
    }
    public String getDf() {
        return this.df;
    }
}
