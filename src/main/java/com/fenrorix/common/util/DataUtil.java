/*
 * Wraps one private SharedPreferences file. The login account, password and token are stored as
 * plain strings. Lists of dictionary objects are saved as Gson JSON under caller-given keys and
 * read back through one generic helper that returns an empty list when nothing is stored. The id
 * lookups scan those lists on each call, parsing the JSON again every time.
 */
package com.fenrorix.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.DataSourceDto;
import com.fenrorix.common.api.bean.dto.DataValueDto;
import com.fenrorix.common.api.bean.dto.LocalMemberDto;
import com.fenrorix.common.api.config.MConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储：登录账号、密码、token，以及首页下载的数据字典（以Gson转成JSON保存）
 */
public class DataUtil {

    private static final String SP_NAME = "yx_assessment";
    private static final String SP_ACCOUNT = "SP_ACCOUNT";
    private static final String SP_PWD = "SP_PWD";
    private static final String SP_TOKEN = "SP_TOKEN";

    private final SharedPreferences mSp;
    private final Gson mGson = new Gson();

    public DataUtil(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录账号、密码和token
     */
    public void setAccount(String account, String pwd, String token) {
        // The three values go in one edit, so they are written together. apply writes to disk in
        // the background, and the in-memory values are readable at once.
        mSp.edit()
                .putString(SP_ACCOUNT, account)
                .putString(SP_PWD, pwd)
                .putString(SP_TOKEN, token)
                .apply();
    }

    public String getAccount() {
        return mSp.getString(SP_ACCOUNT, "");
    }

    public String getPwd() {
        return mSp.getString(SP_PWD, "");
    }

    public String getToken() {
        return mSp.getString(SP_TOKEN, "");
    }

    /**
     * 以JSON保存列表
     */
    public <T> void setDataList(String key, List<T> list) {
        // Gson turns a null list into the text null, which getDataList reads back as an empty
        // list.
        mSp.edit().putString(key, mGson.toJson(list)).apply();
    }

    /**
     * 单位列表
     */
    public List<CompanyDto> getCompanyList() {
        return getDataList(MConstant.SP_COMPANY, new TypeToken<List<CompanyDto>>() {
        }.getType());
    }

    /**
     * 数据字典（月度与季度等）
     */
    public List<DataValueDto> getDataValueList(String key) {
        return getDataList(key, new TypeToken<List<DataValueDto>>() {
        }.getType());
    }

    /**
     * 数据源（干部技能领域等）
     */
    public List<DataSourceDto> getDataSourceList(String key) {
        return getDataList(key, new TypeToken<List<DataSourceDto>>() {
        }.getType());
    }

    /**
     * 根据单位id获取单位全称，找不到时为空字符串
     */
    public String getCompanyById(String id) {
        // Returns the first match in stored order, so a duplicated id resolves to its earliest
        // entry.
        for (CompanyDto dto : getCompanyList()) {
            if (TextUtils.equals(dto.getF_CompanyId(), id)) {
                return dto.getF_FullName();
            }
        }
        return "";
    }

    /**
     * 根据用户id获取用户真实姓名，找不到时为空字符串
     */
    public String getMemberById(String id) {
        List<LocalMemberDto> list = getDataList(MConstant.SP_LOCALMEMBER, new TypeToken<List<LocalMemberDto>>() {
        }.getType());
        for (LocalMemberDto dto : list) {
            if (TextUtils.equals(dto.getF_userid(), id)) {
                return dto.getF_realname();
            }
        }
        return "";
    }

    /**
     * type must be the full List<...> type from a TypeToken, because the erased T alone gives Gson
     * nothing to build elements from. A missing key yields an empty string and therefore an empty
     * mutable list.
     */
    private <T> List<T> getDataList(String key, Type type) {
        String json = mSp.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<T> list = mGson.fromJson(json, type);
        // fromJson returns null for JSON that is only null, so callers still get a list to
        // iterate.
        return list == null ? new ArrayList<T>() : list;
    }
}
