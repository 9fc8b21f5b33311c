/*
 * Serializable record of one company's figures: an id, the company id and name, and twelve more
 * strings formed from three prefixes, zdl, zxl and zzl, each paired with the same four suffixes
 * sl, fz, wcsl and wcfz. Every value is a plain String with a trivial setter and getter, so
 * nothing here parses, checks or derives one value from another, and unset values read back as
 * null.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class TaskAnalyseDto implements Serializable {
    private String id;
    private String companyid;
    private String companyname;
    private String zdlsl;
    private String zdlfz;
    private String zdlwcsl;
    private String zdlwcfz;
    /**
     * Same four-suffix layout as the zdl group above; a new prefix group needs all four fields
     * plus their eight accessors to keep the pattern.
     */
    private String zxlsl;
    private String zxlfz;
    private String zxlwcsl;
    private String zxlwcfz;
    private String zzlsl;
    private String zzlfz;
    private String zzlwcsl;
    private String zzlwcfz;

    public void setId(String id){
        this.id=id;
    }
    public String getId(){
        return this.id;
    }
    public void setCompanyid(String companyid){
        this.companyid=companyid;
    }
    public String getCompanyid(){
        return this.companyid;
    }
    public void setCompanyname(String companyname){
        this.companyname=companyname;
    }
    public String getCompanyname(){
        return this.companyname;
    }
    /**
     * Values are kept as strings, so a caller comparing or summing them must parse each one and
     * handle null or non-numeric text itself.
     */
    public void setZdlsl(String zdlsl){
        this.zdlsl=zdlsl;
    }
    public String getZdlsl(){
        return this.zdlsl;
    }
    public void setZdlfz(String zdlfz){
        this.zdlfz=zdlfz;
    }
    public String getZdlfz(){
        return this.zdlfz;
    }
    public void setZdlwcsl(String zdlwcsl){
        this.zdlwcsl=zdlwcsl;
    }
    public String getZdlwcsl(){
        return this.zdlwcsl;
    }
    public void setZdlwcfz(String zdlwcfz){
        this.zdlwcfz=zdlwcfz;
    }
    public String getZdlwcfz(){
        return this.zdlwcfz;
    }
    public void setZxlsl(String zxlsl){
        this.zxlsl=zxlsl;
    }
    public String getZxlsl(){
        return this.zxlsl;
    }
    public void setZxlfz(String zxlfz){
        this.zxlfz=zxlfz;
    }
    public String getZxlfz(){
        return this.zxlfz;
    }
    public void setZxlwcsl(String zxlwcsl){
        this.zxlwcsl=zxlwcsl;
    }
    public String getZxlwcsl(){
        return this.zxlwcsl;
    }
    public void setZxlwcfz(String zxlwcfz){
        this.zxlwcfz=zxlwcfz;
    }
    public String getZxlwcfz(){
        return this.zxlwcfz;
    }
    public void setZzlsl(String zzlsl){
        this.zzlsl=zzlsl;
    }
    public String getZzlsl(){
        return this.zzlsl;
    }
    public void setZzlfz(String zzlfz){
        this.zzlfz=zzlfz;
    }
    public String getZzlfz(){
        return this.zzlfz;
    }
    public void setZzlwcsl(String zzlwcsl){
        this.zzlwcsl=zzlwcsl;
    }
    public String getZzlwcsl(){
        return this.zzlwcsl;
    }
    public void setZzlwcfz(String zzlwcfz){
        this.zzlwcfz=zzlwcfz;
    }
    public String getZzlwcfz(){
        return this.zzlwcfz;
    }

}
