/*
 * Holds three String values for one member in a serializable bean with plain setters and getters.
 * Unset fields read null, and the lowercase f_ prefix is repeated in every accessor name.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

/**
 * 成员信息实体类，主要用于组织机构中
 */
public class LocalMemberDto implements Serializable {
    private String f_userid;
    private String f_account;
    private String f_realname;

    public void setF_userid(String f_userid) {
        this.f_userid = f_userid;
    }
    public String getF_userid() {
        return this.f_userid;
    }
    public void setF_account(String f_account) {
        this.f_account = f_account;
    }
    public String getF_account() {
        return this.f_account;
    }
    public void setF_realname(String f_realname) {
        this.f_realname = f_realname;
    }
    public String getF_realname() {
        return this.f_realname;
    }
}
