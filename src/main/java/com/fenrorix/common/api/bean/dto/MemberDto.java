/*
 * Bundles one member's record into a mutable serializable bean in which every accessor stores or
 * returns its field without validation, conversion or defaulting. Most values are Strings kept in
 * whatever format the producer used, including those named like dates, times or flags. Only
 * gender, sort code and the delete and enabled marks are ints, and each reads 0 until set. Because
 * the class implements Serializable and no field is transient, every field, the password and
 * secret key included, is written when an instance is serialized. Instances share no state and
 * need no call order.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

/**
 * 成员个人实体类
 *
 */
public class MemberDto implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
     * or retyping a field changes that value, and instances serialized before the change then fail
     * to deserialize.
     */
    private String F_UserId;

    private String F_EnCode;

    private String F_Account;

    /**
     * Stored and returned exactly as given; this class does no hashing, masking or comparison, so
     * its form depends entirely on what the producer sets.
     */
    private String F_Password;

    /**
     * Like F_Password, a plain non-transient String, so it travels with every serialized copy of
     * the object.
     */
    private String F_Secretkey;

    private String F_RealName;

    private String F_NickName;

    private String F_HeadIcon;

    private String F_QuickQuery;

    private String F_SimpleSpelling;

    /**
     * An int, so an unset value reads 0 and cannot be told apart from an explicit 0. What each
     * number means is decided outside this class.
     */
    private int F_Gender;

    /**
     * Text, not a date type, so no parsing happens here and a malformed value surfaces only in
     * code that later parses it.
     */
    private String F_Birthday;

    private String F_Mobile;

    private String F_Telephone;

    private String F_Email;

    private String F_OICQ;

    private String F_WeChat;

    private String F_MSN;

    private String F_CompanyId;

    private String F_DepartmentId;

    private String F_SecurityLevel;

    private String F_OpenId;

    private String F_Question;

    private String F_AnswerQuestion;

    /**
     * A String even though the name reads like a flag; the class never interprets it, and whatever
     * text is set is what the getter returns.
     */
    private String F_CheckOnLine;

    /**
     * F_AllowStartTime and F_AllowEndTime are independent Strings, and nothing checks that start
     * comes before end. The same holds for F_LockStartDate and F_LockEndDate.
     */
    private String F_AllowStartTime;

    private String F_AllowEndTime;

    private String F_LockStartDate;

    private String F_LockEndDate;

    /**
     * F_SortCode, F_DeleteMark and F_EnabledMark default to 0. An instance built without setting
     * them therefore reports 0 for each, which callers may take for a real value.
     */
    private int F_SortCode;

    private int F_DeleteMark;

    private int F_EnabledMark;

    private String F_Description;

    /**
     * Create and modify dates are Strings, so sorting them sorts text. That follows time order
     * only when every value uses the same fixed-width layout.
     */
    private String F_CreateDate;

    /**
     * Creator id and name, like the modifier id and name below, are separate fields that are never
     * cross-checked, so they can disagree if set inconsistently.
     */
    private String F_CreateUserId;

    private String F_CreateUserName;

    private String F_ModifyDate;

    private String F_ModifyUserId;

    private String F_ModifyUserName;

    private String F_LineID;

    private String F_Avatar;

    private String F_Skills;

    private String F_PDApass;

    /**
     * F_DutyStatus and F_DutyLastTime are set independently, and updating one leaves the other
     * untouched.
     */
    private String F_DutyStatus;

    private String F_DutyLastTime;

    private String F_DeviceName;

    /**
     * Every field from here through F_ZW is a String with no initializer, so each reads null until
     * its setter is called.
     */
    private String F_ZJ;

    private String F_PJDX;

    private String F_MZ;

    private String F_QRZXL;

    private String F_ZY;

    private String F_ZZXL;

    private String F_ZZMM;

    private String F_ZYCC;

    private String F_ZZCC;

    private String F_RXZJSJ;

    private String F_ZZZY;

    private String F_RXZWSJ;

    private String F_RYSF;

    private String F_PSKHCPR;

    private String F_PSKHCPDX;

    private String F_GBKHCPR;

    private String F_GBKHCPDX;

    private String F_ZW;

    /**
     * Each setter assigns its argument unchanged and touches no other field. Null is accepted, and
     * the matching getter then returns null.
     */
    public void setF_UserId(String F_UserId) {
        this.F_UserId = F_UserId;
    }
    public String getF_UserId() {
        return this.F_UserId;
    }
    public void setF_EnCode(String F_EnCode) {
        this.F_EnCode = F_EnCode;
    }
    public String getF_EnCode() {
        return this.F_EnCode;
    }
    public void setF_Account(String F_Account) {
        this.F_Account = F_Account;
    }
    public String getF_Account() {
        return this.F_Account;
    }
    public void setF_Password(String F_Password) {
        this.F_Password = F_Password;
    }
    public String getF_Password() {
        return this.F_Password;
    }
    public void setF_Secretkey(String F_Secretkey) {
        this.F_Secretkey = F_Secretkey;
    }
    public String getF_Secretkey() {
        return this.F_Secretkey;
    }
    public void setF_RealName(String F_RealName) {
        this.F_RealName = F_RealName;
    }
    public String getF_RealName() {
        return this.F_RealName;
    }
    public void setF_NickName(String F_NickName) {
        this.F_NickName = F_NickName;
    }
    public String getF_NickName() {
        return this.F_NickName;
    }
    public void setF_HeadIcon(String F_HeadIcon) {
        this.F_HeadIcon = F_HeadIcon;
    }
    public String getF_HeadIcon() {
        return this.F_HeadIcon;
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
    /**
     * Takes a primitive int, so passing a null Integer throws NullPointerException during unboxing
     * before the assignment runs.
     */
    public void setF_Gender(int F_Gender) {
        this.F_Gender = F_Gender;
    }
    public int getF_Gender() {
        return this.F_Gender;
    }
    public void setF_Birthday(String F_Birthday) {
        this.F_Birthday = F_Birthday;
    }
    public String getF_Birthday() {
        return this.F_Birthday;
    }
    public void setF_Mobile(String F_Mobile) {
        this.F_Mobile = F_Mobile;
    }
    public String getF_Mobile() {
        return this.F_Mobile;
    }
    public void setF_Telephone(String F_Telephone) {
        this.F_Telephone = F_Telephone;
    }
    public String getF_Telephone() {
        return this.F_Telephone;
    }
    public void setF_Email(String F_Email) {
        this.F_Email = F_Email;
    }
    public String getF_Email() {
        return this.F_Email;
    }
    public void setF_OICQ(String F_OICQ) {
        this.F_OICQ = F_OICQ;
    }
    public String getF_OICQ() {
        return this.F_OICQ;
    }
    public void setF_WeChat(String F_WeChat) {
        this.F_WeChat = F_WeChat;
    }
    public String getF_WeChat() {
        return this.F_WeChat;
    }
    public void setF_MSN(String F_MSN) {
        this.F_MSN = F_MSN;
    }
    public String getF_MSN() {
        return this.F_MSN;
    }
    public void setF_CompanyId(String F_CompanyId) {
        this.F_CompanyId = F_CompanyId;
    }
    public String getF_CompanyId() {
        return this.F_CompanyId;
    }
    public void setF_DepartmentId(String F_DepartmentId) {
        this.F_DepartmentId = F_DepartmentId;
    }
    public String getF_DepartmentId() {
        return this.F_DepartmentId;
    }
    public void setF_SecurityLevel(String F_SecurityLevel) {
        this.F_SecurityLevel = F_SecurityLevel;
    }
    public String getF_SecurityLevel() {
        return this.F_SecurityLevel;
    }
    public void setF_OpenId(String F_OpenId) {
        this.F_OpenId = F_OpenId;
    }
    public String getF_OpenId() {
        return this.F_OpenId;
    }
    public void setF_Question(String F_Question) {
        this.F_Question = F_Question;
    }
    public String getF_Question() {
        return this.F_Question;
    }
    public void setF_AnswerQuestion(String F_AnswerQuestion) {
        this.F_AnswerQuestion = F_AnswerQuestion;
    }
    public String getF_AnswerQuestion() {
        return this.F_AnswerQuestion;
    }
    public void setF_CheckOnLine(String F_CheckOnLine) {
        this.F_CheckOnLine = F_CheckOnLine;
    }
    public String getF_CheckOnLine() {
        return this.F_CheckOnLine;
    }
    public void setF_AllowStartTime(String F_AllowStartTime) {
        this.F_AllowStartTime = F_AllowStartTime;
    }
    public String getF_AllowStartTime() {
        return this.F_AllowStartTime;
    }
    public void setF_AllowEndTime(String F_AllowEndTime) {
        this.F_AllowEndTime = F_AllowEndTime;
    }
    public String getF_AllowEndTime() {
        return this.F_AllowEndTime;
    }
    public void setF_LockStartDate(String F_LockStartDate) {
        this.F_LockStartDate = F_LockStartDate;
    }
    public String getF_LockStartDate() {
        return this.F_LockStartDate;
    }
    public void setF_LockEndDate(String F_LockEndDate) {
        this.F_LockEndDate = F_LockEndDate;
    }
    public String getF_LockEndDate() {
        return this.F_LockEndDate;
    }
    /**
     * As with setF_Gender, the primitive parameter means a boxed null fails on unboxing, and the
     * same applies to the two mark setters below.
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
    public void setF_LineID(String F_LineID) {
        this.F_LineID = F_LineID;
    }
    public String getF_LineID() {
        return this.F_LineID;
    }
    public void setF_Avatar(String F_Avatar) {
        this.F_Avatar = F_Avatar;
    }
    public String getF_Avatar() {
        return this.F_Avatar;
    }
    public void setF_Skills(String F_Skills) {
        this.F_Skills = F_Skills;
    }
    public String getF_Skills() {
        return this.F_Skills;
    }
    public void setF_PDApass(String F_PDApass) {
        this.F_PDApass = F_PDApass;
    }
    public String getF_PDApass() {
        return this.F_PDApass;
    }
    public void setF_DutyStatus(String F_DutyStatus) {
        this.F_DutyStatus = F_DutyStatus;
    }
    public String getF_DutyStatus() {
        return this.F_DutyStatus;
    }
    public void setF_DutyLastTime(String F_DutyLastTime) {
        this.F_DutyLastTime = F_DutyLastTime;
    }
    public String getF_DutyLastTime() {
        return this.F_DutyLastTime;
    }
    public void setF_DeviceName(String F_DeviceName) {
        this.F_DeviceName = F_DeviceName;
    }
    public String getF_DeviceName() {
        return this.F_DeviceName;
    }
    public void setF_ZJ(String F_ZJ) {
        this.F_ZJ = F_ZJ;
    }
    public String getF_ZJ() {
        return this.F_ZJ;
    }
    public void setF_PJDX(String F_PJDX) {
        this.F_PJDX = F_PJDX;
    }
    public String getF_PJDX() {
        return this.F_PJDX;
    }
    public void setF_MZ(String F_MZ) {
        this.F_MZ = F_MZ;
    }
    public String getF_MZ() {
        return this.F_MZ;
    }
    public void setF_QRZXL(String F_QRZXL) {
        this.F_QRZXL = F_QRZXL;
    }
    public String getF_QRZXL() {
        return this.F_QRZXL;
    }
    public void setF_ZY(String F_ZY) {
        this.F_ZY = F_ZY;
    }
    public String getF_ZY() {
        return this.F_ZY;
    }
    public void setF_ZZXL(String F_ZZXL) {
        this.F_ZZXL = F_ZZXL;
    }
    public String getF_ZZXL() {
        return this.F_ZZXL;
    }
    public void setF_ZZMM(String F_ZZMM) {
        this.F_ZZMM = F_ZZMM;
    }
    public String getF_ZZMM() {
        return this.F_ZZMM;
    }
    public void setF_ZYCC(String F_ZYCC) {
        this.F_ZYCC = F_ZYCC;
    }
    public String getF_ZYCC() {
        return this.F_ZYCC;
    }
    public void setF_ZZCC(String F_ZZCC) {
        this.F_ZZCC = F_ZZCC;
    }
    public String getF_ZZCC() {
        return this.F_ZZCC;
    }
    public void setF_RXZJSJ(String F_RXZJSJ) {
        this.F_RXZJSJ = F_RXZJSJ;
    }
    public String getF_RXZJSJ() {
        return this.F_RXZJSJ;
    }
    public void setF_ZZZY(String F_ZZZY) {
        this.F_ZZZY = F_ZZZY;
    }
    public String getF_ZZZY() {
        return this.F_ZZZY;
    }
    public void setF_RXZWSJ(String F_RXZWSJ) {
        this.F_RXZWSJ = F_RXZWSJ;
    }
    public String getF_RXZWSJ() {
        return this.F_RXZWSJ;
    }
    public void setF_RYSF(String F_RYSF) {
        this.F_RYSF = F_RYSF;
    }
    public String getF_RYSF() {
        return this.F_RYSF;
    }
    public void setF_PSKHCPR(String F_PSKHCPR) {
        this.F_PSKHCPR = F_PSKHCPR;
    }
    public String getF_PSKHCPR() {
        return this.F_PSKHCPR;
    }
    public void setF_PSKHCPDX(String F_PSKHCPDX) {
        this.F_PSKHCPDX = F_PSKHCPDX;
    }
    public String getF_PSKHCPDX() {
        return this.F_PSKHCPDX;
    }
    public void setF_GBKHCPR(String F_GBKHCPR) {
        this.F_GBKHCPR = F_GBKHCPR;
    }
    public String getF_GBKHCPR() {
        return this.F_GBKHCPR;
    }
    public void setF_GBKHCPDX(String F_GBKHCPDX) {
        this.F_GBKHCPDX = F_GBKHCPDX;
    }
    public String getF_GBKHCPDX() {
        return this.F_GBKHCPDX;
    }
    public void setF_ZW(String F_ZW) {
        this.F_ZW = F_ZW;
    }
    public String getF_ZW() {
        return this.F_ZW;
    }

}
