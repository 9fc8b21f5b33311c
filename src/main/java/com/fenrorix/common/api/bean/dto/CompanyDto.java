/*
 * Carries one company record as thirty private fields, each read or written directly by a matching
 * get/set pair. Nothing is computed, validated or cross-checked, so the object can be filled and
 * read back in any order. Twenty-eight fields are String and two are int. Unset text therefore
 * reads back as null, while the two int marks read back as 0.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization. Every field is a
 * String or an int, and both serialize without extra work.
 */
public class CompanyDto implements Serializable {
    private String F_Address;
    private String F_BusinessScope;
    private String F_Category;
    private String F_CityId;
    private String F_CompanyId;
    private String F_CountyId;
    /**
     * Date values such as F_CreateDate, F_ModifyDate and F_FoundedTime are kept as raw strings. No
     * format is checked or parsed here, so any date comparison or formatting has to parse them
     * first.
     */
    private String F_CreateDate;
    private String F_CreateUserId;
    private String F_CreateUserName;
    /**
     * F_DeleteMark is a primitive int. A record whose value was never set therefore cannot be told
     * apart from one explicitly set to 0.
     */
    private int F_DeleteMark;
    private String F_Description;
    private String F_Email;
    private String F_EnCode;
    /**
     * F_EnabledMark is also a primitive int, so it defaults to 0 in the same way.
     */
    private int F_EnabledMark;
    private String F_Fax;
    private String F_FoundedTime;
    private String F_FullName;
    private String F_InnerPhone;
    private String F_Manager;
    private String F_ModifyDate;
    private String F_ModifyUserId;
    private String F_ModifyUserName;
    private String F_Nature;
    private String F_OuterPhone;
    /**
     * F_ParentId is plain text. Nothing in this class relates it to F_CompanyId or to any other
     * object.
     */
    private String F_ParentId;
    private String F_Postalcode;
    private String F_ProvinceId;
    private String F_ShortName;
    /**
     * F_SortCode is a String here, unlike the int F_SortCode in DataValueDto, so sorting by it
     * compares text. For example, "10" sorts before "9" because '1' comes before '9'. Parse it to
     * a number first if numeric order is wanted.
     */
    private String F_SortCode;
    private String F_WebAddress;

    /**
     * Setters assign the argument directly with no trimming or null check. Passing null clears a
     * field, and passing "" stores an empty string that the getter returns unchanged.
     */
    public void setF_CompanyId(String F_CompanyId) {
        this.F_CompanyId = F_CompanyId;
    }

    public String getF_CompanyId() {
        return this.F_CompanyId;
    }

    public void setF_Category(String F_Category) {
        this.F_Category = F_Category;
    }

    public String getF_Category() {
        return this.F_Category;
    }

    public void setF_ParentId(String F_ParentId) {
        this.F_ParentId = F_ParentId;
    }

    public String getF_ParentId() {
        return this.F_ParentId;
    }

    public void setF_EnCode(String F_EnCode) {
        this.F_EnCode = F_EnCode;
    }

    public String getF_EnCode() {
        return this.F_EnCode;
    }

    public void setF_ShortName(String F_ShortName) {
        this.F_ShortName = F_ShortName;
    }

    public String getF_ShortName() {
        return this.F_ShortName;
    }

    public void setF_FullName(String F_FullName) {
        this.F_FullName = F_FullName;
    }

    public String getF_FullName() {
        return this.F_FullName;
    }

    public void setF_Nature(String F_Nature) {
        this.F_Nature = F_Nature;
    }

    public String getF_Nature() {
        return this.F_Nature;
    }

    public void setF_OuterPhone(String F_OuterPhone) {
        this.F_OuterPhone = F_OuterPhone;
    }

    public String getF_OuterPhone() {
        return this.F_OuterPhone;
    }

    public void setF_InnerPhone(String F_InnerPhone) {
        this.F_InnerPhone = F_InnerPhone;
    }

    public String getF_InnerPhone() {
        return this.F_InnerPhone;
    }

    public void setF_Fax(String F_Fax) {
        this.F_Fax = F_Fax;
    }

    public String getF_Fax() {
        return this.F_Fax;
    }

    public void setF_Postalcode(String F_Postalcode) {
        this.F_Postalcode = F_Postalcode;
    }

    public String getF_Postalcode() {
        return this.F_Postalcode;
    }

    public void setF_Email(String F_Email) {
        this.F_Email = F_Email;
    }

    public String getF_Email() {
        return this.F_Email;
    }

    public void setF_Manager(String F_Manager) {
        this.F_Manager = F_Manager;
    }

    public String getF_Manager() {
        return this.F_Manager;
    }

    public void setF_ProvinceId(String F_ProvinceId) {
        this.F_ProvinceId = F_ProvinceId;
    }

    public String getF_ProvinceId() {
        return this.F_ProvinceId;
    }

    public void setF_CityId(String F_CityId) {
        this.F_CityId = F_CityId;
    }

    public String getF_CityId() {
        return this.F_CityId;
    }

    public void setF_CountyId(String F_CountyId) {
        this.F_CountyId = F_CountyId;
    }

    public String getF_CountyId() {
        return this.F_CountyId;
    }

    public void setF_Address(String F_Address) {
        this.F_Address = F_Address;
    }

    public String getF_Address() {
        return this.F_Address;
    }

    public void setF_WebAddress(String F_WebAddress) {
        this.F_WebAddress = F_WebAddress;
    }

    public String getF_WebAddress() {
        return this.F_WebAddress;
    }

    public void setF_FoundedTime(String F_FoundedTime) {
        this.F_FoundedTime = F_FoundedTime;
    }

    public String getF_FoundedTime() {
        return this.F_FoundedTime;
    }

    public void setF_BusinessScope(String F_BusinessScope) {
        this.F_BusinessScope = F_BusinessScope;
    }

    public String getF_BusinessScope() {
        return this.F_BusinessScope;
    }

    public void setF_SortCode(String F_SortCode) {
        this.F_SortCode = F_SortCode;
    }

    public String getF_SortCode() {
        return this.F_SortCode;
    }

    /**
     * Accepts any int, because no range such as 0 or 1 is enforced. Values like -1 or 2 are stored
     * and returned as given.
     */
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
