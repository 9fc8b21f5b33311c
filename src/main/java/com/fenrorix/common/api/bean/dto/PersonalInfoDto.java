/*
 * Holds one person's details as a mutable serializable bean: an int key plus String fields. Each
 * field is reached through a setter that stores its argument unchanged and a getter that returns
 * it. Nothing is parsed, trimmed or validated, and unset Strings read null.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

/**
 * 个人信息的实体类
 *
 */
public class PersonalInfoDto implements Serializable {
    /**
     * As an int, it reads 0 until set, so a freshly built instance looks like a record whose key
     * is 0.
     */
    private int id; // 主键ID

    private String userid; // 用户ID

    private String realname; // 真实姓名

    private String xb; // 性别

    /**
     * Each id and name pair, such as dwid with dwmc and bmid with bmmc, consists of independent
     * fields. Setting the id neither looks up nor refreshes the name, so the two can disagree.
     */
    private String dwid; // 单位ID

    private String dwmc; // 单位名称

    private String bmid; // 部门ID

    private String bmmc; // 部门名称

    private String zw; // 职务

    private String zwcc; // 职务层次

    private String zjcc; // 职级层次

    private String xl; // 学历

    private String zzxl;

    private String grzjgw;

    /**
     * iszb and iszdrw are Strings even though they start with is, so whatever text arrives is kept
     * and callers must compare it as text.
     */
    private String iszb;

    private String iszdrw;

    /**
     * Stored whole; long text is not shortened or checked here.
     */
    private String gznr; // 工作内容

    /**
     * Takes a primitive int, so a null Integer argument throws NullPointerException during
     * unboxing.
     */
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return this.id;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public String getUserid() {
        return this.userid;
    }
    public void setRealname(String realname) {
        this.realname = realname;
    }
    public String getRealname() {
        return this.realname;
    }
    public void setXb(String xb) {
        this.xb = xb;
    }
    public String getXb() {
        return this.xb;
    }
    public void setDwid(String dwid) {
        this.dwid = dwid;
    }
    public String getDwid() {
        return this.dwid;
    }
    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }
    public String getDwmc() {
        return this.dwmc;
    }
    public void setBmid(String bmid) {
        this.bmid = bmid;
    }
    public String getBmid() {
        return this.bmid;
    }
    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }
    public String getBmmc() {
        return this.bmmc;
    }
    public void setZw(String zw) {
        this.zw = zw;
    }
    public String getZw() {
        return this.zw;
    }
    public void setZwcc(String zwcc) {
        this.zwcc = zwcc;
    }
    public String getZwcc() {
        return this.zwcc;
    }
    public void setZjcc(String zjcc) {
        this.zjcc = zjcc;
    }
    public String getZjcc() {
        return this.zjcc;
    }
    public void setXl(String xl) {
        this.xl = xl;
    }
    public String getXl() {
        return this.xl;
    }
    public void setZzxl(String zzxl) {
        this.zzxl = zzxl;
    }
    public String getZzxl() {
        return this.zzxl;
    }
    public void setGrzjgw(String grzjgw) {
        this.grzjgw = grzjgw;
    }
    public String getGrzjgw() {
        return this.grzjgw;
    }
    public void setIszb(String iszb) {
        this.iszb = iszb;
    }
    public String getIszb() {
        return this.iszb;
    }
    public void setIszdrw(String iszdrw) {
        this.iszdrw = iszdrw;
    }
    public String getIszdrw() {
        return this.iszdrw;
    }
    public void setGznr(String gznr) {
        this.gznr = gznr;
    }
    public String getGznr() {
        return this.gznr;
    }

}
