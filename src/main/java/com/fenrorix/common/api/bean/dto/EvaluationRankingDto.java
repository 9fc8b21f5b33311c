/*
 * Pairs a pjh string with a list of EvaluationRankingListDto rows. Both are null until set.
 */
package com.fenrorix.common.api.bean.dto;

import java.io.Serializable;
import java.util.List;

public class EvaluationRankingDto implements Serializable {
    private List<EvaluationRankingListDto> list;
    private String pjh;

    public void setPjh(String pjh) {
        this.pjh = pjh;
    }

    public String getPjh() {
        return this.pjh;
    }

    /**
     * Keeps the list reference it is given, so later changes to that list show through getList.
     */
    public void setList(List<EvaluationRankingListDto> list) {
        this.list = list;
    }

    public List<EvaluationRankingListDto> getList() {
        return this.list;
    }
}
