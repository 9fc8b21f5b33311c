/*
 * Holds five text values, bpcr, dw, f_jd, f_scly and scly, each behind a plain getter and setter
 * with no other logic. Every field starts as null and stays null until its setter runs. Setters
 * keep whatever they are given, including null or empty text.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class CadreSkilledDto implements Serializable {
    private String bpcr;
    private String dw;
    private String f_jd;
    private String f_scly;
    private String scly;

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getDw() {
        return this.dw;
    }

    public void setBpcr(String bpcr) {
        this.bpcr = bpcr;
    }

    public String getBpcr() {
        return this.bpcr;
    }

    public void setF_jd(String f_jd) {
        this.f_jd = f_jd;
    }

    public String getF_jd() {
        return this.f_jd;
    }

    public void setF_scly(String f_scly) {
        this.f_scly = f_scly;
    }

    public String getF_scly() {
        return this.f_scly;
    }

    public void setScly(String scly) {
        this.scly = scly;
    }

    public String getScly() {
        return this.scly;
    }
}
