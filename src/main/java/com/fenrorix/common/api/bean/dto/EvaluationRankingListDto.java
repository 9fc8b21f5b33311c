/*
 * Holds one row of the kind listed by EvaluationRankingDto. It carries rownumber, username,
 * departmentname, a double f_zdf and three more text fields, all with direct getters and setters.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class EvaluationRankingListDto implements Serializable {
    private String departmentname;
    private String f_jd;
    private String f_tzjb;
    /**
     * f_zdf is a double that defaults to 0.0. An unset value therefore reads back the same as an
     * explicit zero.
     */
    private double f_zdf;
    private String pjjb;
    /**
     * rownumber is stored exactly as given and is not derived from list position or from f_zdf.
     * Nothing here keeps it in step with the row's index in its list.
     */
    private int rownumber;
    private String username;

    public void setRownumber(int rownumber) {
        this.rownumber = rownumber;
    }

    public int getRownumber() {
        return this.rownumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return this.username;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getDepartmentname() {
        return this.departmentname;
    }

    public void setF_zdf(double f_zdf) {
        this.f_zdf = f_zdf;
    }

    public double getF_zdf() {
        return this.f_zdf;
    }

    public void setF_tzjb(String f_tzjb) {
        this.f_tzjb = f_tzjb;
    }

    public String getF_tzjb() {
        return this.f_tzjb;
    }

    public void setPjjb(String pjjb) {
        this.pjjb = pjjb;
    }

    public String getPjjb() {
        return this.pjjb;
    }

    public void setF_jd(String f_jd) {
        this.f_jd = f_jd;
    }

    public String getF_jd() {
        return this.f_jd;
    }
}
