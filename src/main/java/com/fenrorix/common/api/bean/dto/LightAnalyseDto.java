/*
 * Holds two separate lists of LightAnalyseDetalDto, list1 and list2, each null until set. Setters
 * keep the given reference, so later changes to that list appear through the getter.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;
import java.util.List;

public class LightAnalyseDto implements Serializable {
    private List<LightAnalyseDetalDto> list1;
    private List<LightAnalyseDetalDto> list2;

    public void setList1(List<LightAnalyseDetalDto> list1) {
        this.list1 = list1;
    }

    public List<LightAnalyseDetalDto> getList1() {
        return this.list1;
    }

    public void setList2(List<LightAnalyseDetalDto> list2) {
        this.list2 = list2;
    }

    public List<LightAnalyseDetalDto> getList2() {
        return this.list2;
    }
}
