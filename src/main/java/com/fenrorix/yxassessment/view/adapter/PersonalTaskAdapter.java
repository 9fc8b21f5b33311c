/*
 * Binds each PersonalTaskDto into layout_personal_task with an indicator name and four value
 * cells. It uses the same binding as PersonalTargetAdapter, with each cell's background chosen by
 * its ld level.
 */
package com.fenrorix.yxassessment.view.adapter;

import android.content.Context;

import com.fenrorix.common.api.bean.dto.PersonalTaskDto;
import com.fenrorix.common.view.recyclerview.CommonAdapter;
import com.fenrorix.common.view.recyclerview.base.ViewHolder;
import com.fenrorix.yxassessment.R;

import java.util.List;

/**
 * @ClassName PersonalTaskAdapter
 * @Description 任务Adapter
 */
public class PersonalTaskAdapter<T> extends CommonAdapter<T> {

    /**
     * Index is the level from getLd1 through getLd4: 0 grey, 1 red, 2 yellow, 3 light green, by
     * resource name.
     */
    private int[] disColor = new int[]{R.color.text_common_grey, R.color.chart_red, R.color.chart_yellow, R.color.chart_light_green};

    public PersonalTaskAdapter(Context context, List<T> datas) {
        super(context, R.layout.layout_personal_task, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        // Casts the element at position from mDatas, so a different element type throws
        // ClassCastException.
        PersonalTaskDto dto = (PersonalTaskDto) mDatas.get(position);
        holder.setText(R.id.tv_zb, dto.getZb());
        holder.setText(R.id.tv_item_01, dto.getWc1());
        // A level of 1 gives chart_red. Values below 0 or above 3 throw
        // ArrayIndexOutOfBoundsException here and in the three cells below.
        holder.setBackgroundRes(R.id.tv_item_01, disColor[dto.getLd1()]);
        holder.setText(R.id.tv_item_02, dto.getWc2());
        holder.setBackgroundRes(R.id.tv_item_02, disColor[dto.getLd2()]);
        holder.setText(R.id.tv_item_03, dto.getWc3());
        holder.setBackgroundRes(R.id.tv_item_03, disColor[dto.getLd3()]);
        holder.setText(R.id.tv_item_04, dto.getWc4());
        holder.setBackgroundRes(R.id.tv_item_04, disColor[dto.getLd4()]);
    }

}
