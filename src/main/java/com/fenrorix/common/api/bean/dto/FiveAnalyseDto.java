/*
 * Holds thirteen float values plus two strings, bpcr and f_realname, each behind a direct getter
 * and setter. No arithmetic, bounds or totals are computed here.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class FiveAnalyseDto implements Serializable {
    /**
     * bpcr and f_realname are null until set. The same name bpcr also appears in CadreSkilledDto,
     * but nothing here ties the two classes together.
     */
    private String bpcr;
    /**
     * Float fields default to 0.0f, so a value the setter never received reads back as 0, the same
     * as an explicit zero.
     */
    private float cxx;
    private float dd;
    private String f_realname;
    private float gd;
    private float gjx;
    private float ld;
    private float lhnx;
    private float qlx;
    private float sd;
    private float td;
    private float tjx;
    private float tpx;
    private float wd;
    private float zyx;

    /**
     * Setters take any float, including negatives, NaN and infinity, and store it unchanged.
     * Getters return it as is, so any range check or rounding is left to the caller.
     */
    public void setDd(float dd) {
        this.dd = dd;
    }

    public float getDd() {
        return this.dd;
    }

    public void setGd(float gd) {
        this.gd = gd;
    }

    public float getGd() {
        return this.gd;
    }

    public void setWd(float wd) {
        this.wd = wd;
    }

    public float getWd() {
        return this.wd;
    }

    public void setTd(float td) {
        this.td = td;
    }

    public float getTd() {
        return this.td;
    }

    public void setSd(float sd) {
        this.sd = sd;
    }

    public float getSd() {
        return this.sd;
    }

    public void setLd(float ld) {
        this.ld = ld;
    }

    public float getLd() {
        return this.ld;
    }

    public void setGjx(float gjx) {
        this.gjx = gjx;
    }

    public float getGjx() {
        return this.gjx;
    }

    public void setZyx(float zyx) {
        this.zyx = zyx;
    }

    public float getZyx() {
        return this.zyx;
    }

    public void setLhnx(float lhnx) {
        this.lhnx = lhnx;
    }

    public float getLhnx() {
        return this.lhnx;
    }

    public void setQlx(float qlx) {
        this.qlx = qlx;
    }

    public float getQlx() {
        return this.qlx;
    }

    public void setCxx(float cxx) {
        this.cxx = cxx;
    }

    public float getCxx() {
        return this.cxx;
    }

    public void setTjx(float tjx) {
        this.tjx = tjx;
    }

    public float getTjx() {
        return this.tjx;
    }

    public void setTpx(float tpx) {
        this.tpx = tpx;
    }

    public float getTpx() {
        return this.tpx;
    }

    public void setBpcr(String bpcr) {
        this.bpcr = bpcr;
    }

    public String getBpcr() {
        return this.bpcr;
    }

    public void setF_realname(String f_realname) {
        this.f_realname = f_realname;
    }

    public String getF_realname() {
        return this.f_realname;
    }
}
