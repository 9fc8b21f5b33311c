/*
 * Serializable pair of strings; the year is read and written through getF_YEAR and setF_YEAR,
 * whose casing differs from the field F_Year.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;

public class YearDto implements Serializable {
    private String F_ID;
    private String F_Year;

    public void setF_ID(String f_ID){
        this.F_ID=f_ID;
    }
    public String getF_ID(){
        return this.F_ID;
    }
    public void setF_YEAR(String f_YEAR){
        this.F_Year=f_YEAR;
    }
    public String getF_YEAR(){
        return this.F_Year;
    }
}
