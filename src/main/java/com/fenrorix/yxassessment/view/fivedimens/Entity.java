package com.fenrorix.yxassessment.view.fivedimens;

import java.util.List;

/**
 * What FiveDimensionView draws: the total that each score is measured against, and the five
 * scores with their titles in the order of the pentagon's corners.
 */
public class Entity {

    private float total;
    private List<DisEntity> list;

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public List<DisEntity> getList() {
        return list;
    }

    public void setList(List<DisEntity> list) {
        this.list = list;
    }
}
