/*
 * Carries one item record as nineteen fields, each read and written directly by a get/set pair
 * with no computation or validation. Sixteen are String and three are int (F_DeleteMark,
 * F_EnabledMark and F_SortCode). Unset text reads back as null, while the three ints read back as
 * 0.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class DataValueDto implements Serializable {
    private String F_CreateDate;
    private String F_CreateUserId;
    private String F_CreateUserName;
    /**
     * F_DeleteMark and F_EnabledMark are ints that default to 0. A missing value therefore looks
     * the same as an explicit 0.
     */
    private int F_DeleteMark;
    private String F_Description;
    private int F_EnabledMark;
    /**
     * F_IsDefault is text rather than a boolean, so any string, null or empty value is stored as
     * is. Code that compares it has to agree on the exact spelling.
     */
    private String F_IsDefault;
    private String F_ItemCode;
    /**
     * The three ids, F_ItemDetailId, F_ItemId and F_ParentId, are independent strings. No method
     * checks that they differ or that they refer to anything.
     */
    private String F_ItemDetailId;
    private String F_ItemId;
    private String F_ItemName;
    private String F_ItemValue;
    private String F_ModifyDate;
    private String F_ModifyUserId;
    private String F_ModifyUserName;
    private String F_ParentId;
    private String F_QuickQuery;
    private String F_SimpleSpelling;
    /**
     * Unlike CompanyDto, F_SortCode is an int here, so ordering by it is numeric and 9 comes
     * before 10. An item whose sort code was never set has 0 and sorts ahead of any positive code.
     */
    private int F_SortCode;

    /**
     * Setters do no trimming or null checks, so each getter returns exactly the last value set.
     */
    public void setF_ItemDetailId(String F_ItemDetailId) {
        this.F_ItemDetailId = F_ItemDetailId;
    }

    public String getF_ItemDetailId() {
        return this.F_ItemDetailId;
    }

    public void setF_ItemId(String F_ItemId) {
        this.F_ItemId = F_ItemId;
    }

    public String getF_ItemId() {
        return this.F_ItemId;
    }

    public void setF_ParentId(String F_ParentId) {
        this.F_ParentId = F_ParentId;
    }

    public String getF_ParentId() {
        return this.F_ParentId;
    }

    public void setF_ItemCode(String F_ItemCode) {
        this.F_ItemCode = F_ItemCode;
    }

    public String getF_ItemCode() {
        return this.F_ItemCode;
    }

    public void setF_ItemName(String F_ItemName) {
        this.F_ItemName = F_ItemName;
    }

    public String getF_ItemName() {
        return this.F_ItemName;
    }

    public void setF_ItemValue(String F_ItemValue) {
        this.F_ItemValue = F_ItemValue;
    }

    public String getF_ItemValue() {
        return this.F_ItemValue;
    }

    public void setF_QuickQuery(String F_QuickQuery) {
        this.F_QuickQuery = F_QuickQuery;
    }

    public String getF_QuickQuery() {
        return this.F_QuickQuery;
    }

    public void setF_SimpleSpelling(String F_SimpleSpelling) {
        this.F_SimpleSpelling = F_SimpleSpelling;
    }

    public String getF_SimpleSpelling() {
        return this.F_SimpleSpelling;
    }

    public void setF_IsDefault(String F_IsDefault) {
        this.F_IsDefault = F_IsDefault;
    }

    public String getF_IsDefault() {
        return this.F_IsDefault;
    }

    /**
     * Stores any int unchanged, negative values included. Nothing keeps sort codes unique, so two
     * items may share one.
     */
    public void setF_SortCode(int F_SortCode) {
        this.F_SortCode = F_SortCode;
    }

    public int getF_SortCode() {
        return this.F_SortCode;
    }

    public void setF_DeleteMark(int F_DeleteMark) {
        this.F_DeleteMark = F_DeleteMark;
    }

    public int getF_DeleteMark() {
        return this.F_DeleteMark;
    }

    public void setF_EnabledMark(int F_EnabledMark) {
        this.F_EnabledMark = F_EnabledMark;
    }

    public int getF_EnabledMark() {
        return this.F_EnabledMark;
    }

    public void setF_Description(String F_Description) {
        this.F_Description = F_Description;
    }

    public String getF_Description() {
        return this.F_Description;
    }

    public void setF_CreateDate(String F_CreateDate) {
        this.F_CreateDate = F_CreateDate;
    }

    public String getF_CreateDate() {
        return this.F_CreateDate;
    }

    public void setF_CreateUserId(String F_CreateUserId) {
        this.F_CreateUserId = F_CreateUserId;
    }

    public String getF_CreateUserId() {
        return this.F_CreateUserId;
    }

    public void setF_CreateUserName(String F_CreateUserName) {
        this.F_CreateUserName = F_CreateUserName;
    }

    public String getF_CreateUserName() {
        return this.F_CreateUserName;
    }

    public void setF_ModifyDate(String F_ModifyDate) {
        this.F_ModifyDate = F_ModifyDate;
    }

    public String getF_ModifyDate() {
        return this.F_ModifyDate;
    }

    public void setF_ModifyUserId(String F_ModifyUserId) {
        this.F_ModifyUserId = F_ModifyUserId;
    }

    public String getF_ModifyUserId() {
        return this.F_ModifyUserId;
    }

    public void setF_ModifyUserName(String F_ModifyUserName) {
        this.F_ModifyUserName = F_ModifyUserName;
    }

    public String getF_ModifyUserName() {
        return this.F_ModifyUserName;
    }
}
