/*
 * Serializable carrier of seven string values, each reached only through its own setter and getter
 * pair; values are stored and returned unchanged, with no validation, and any value never set
 * reads back as null.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * adding or renaming a field changes it.
 */
public class SortDto implements Serializable {
    private String px;
    private String dw;
    private String f_bpcr;
    private String lspx;
    private String f_realname;
    private String f_fullname;
    private String userpx;

    public void setPx(String px){
        this.px=px;
    }
    public String getPx(){
        return this.px;
    }
    public void setDw(String dw){
        this.dw=dw;
    }
    public String getDw(){
        return this.dw;
    }
    public void setF_bpcr(String f_bpcr){
        this.f_bpcr=f_bpcr;
    }
    public String getF_bpcr(){
        return this.f_bpcr;
    }
    public void setLspx(String lspx){
        this.lspx=lspx;
    }
    public String getLspx(){
        return this.lspx;
    }
    public void setF_realname(String f_realname){
        this.f_realname=f_realname;
    }
    public String getF_realname(){
        return this.f_realname;
    }
    public void setF_fullname(String f_fullname){
        this.f_fullname=f_fullname;
    }
    public String getF_fullname(){
        return this.f_fullname;
    }
    public void setUserpx(String userpx){
        this.userpx=userpx;
    }
    public String getUserpx(){
        return this.userpx;
    }
}
