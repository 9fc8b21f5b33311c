/*
 * Fills one layout_month_range row per record with two caption lines: rank and score, then
 * department and assessed person.
 */
package com.fenrorix.yxassessment.view.adapter;

import android.content.Context;

import com.fenrorix.common.api.bean.dto.MonthRangeDto;
import com.fenrorix.common.view.recyclerview.CommonAdapter;
import com.fenrorix.common.view.recyclerview.base.ViewHolder;
import com.fenrorix.yxassessment.R;

import java.util.List;

/**
 * @ClassName MonthRangeAdapter
 * @Description 月度排行
 */
public class MonthRangeAdapter<T> extends CommonAdapter<T> {
    public MonthRangeAdapter(Context context, List<T> datas) {
        super(context, R.layout.layout_month_range, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        MonthRangeDto dto = (MonthRangeDto) mDatas.get(position);
        // Four spaces separate the two captioned values on one line; a null value prints as null.
        holder.setText(R.id.tv_item_01,"排名:"+dto.getPx()+"    得分:"+dto.getDf());
        holder.setText(R.id.tv_item_02,"科室:"+dto.getBm()+"    被测评人:"+dto.getBpcr());
    }
}
