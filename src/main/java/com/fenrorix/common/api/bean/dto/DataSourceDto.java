/*
 * Holds three text fields, f_id, f_parentid and f_name, with direct getters and setters. Each is
 * null until set, and no link between f_id and f_parentid is checked here.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class DataSourceDto implements Serializable {
    private String f_id;
    private String f_name;
    private String f_parentid;

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getF_id() {
        return this.f_id;
    }

    public void setF_parentid(String f_parentid) {
        this.f_parentid = f_parentid;
    }

    public String getF_parentid() {
        return this.f_parentid;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_name() {
        return this.f_name;
    }
}
