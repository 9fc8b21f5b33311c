/*
 * Fills one layout_evaluation_ranking row per ranking record with rank and name, evaluation level
 * and department.
 */
package com.fenrorix.yxassessment.view.adapter;

import android.content.Context;

import com.fenrorix.common.api.bean.dto.EvaluationRankingListDto;
import com.fenrorix.common.view.recyclerview.CommonAdapter;
import com.fenrorix.common.view.recyclerview.base.ViewHolder;
import com.fenrorix.yxassessment.R;

import java.util.List;

/**
 * @ClassName EvaluationRankingAdapter
 * @Description 评价排行adapter
 */
public class EvaluationRankingAdapter<T> extends CommonAdapter<T> {
    public EvaluationRankingAdapter(Context context, List<T> datas) {
        super(context, R.layout.layout_evaluation_ranking, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        // Casts the item at this position from mDatas, so every element must be an
        // EvaluationRankingListDto.
        EvaluationRankingListDto dto = (EvaluationRankingListDto) mDatas.get(position);
        // Rank and name are joined with a dot, so rank 3 shows as 3. followed by the name.
        holder.setText(R.id.tv_name,dto.getRownumber()+"."+dto.getUsername());
        holder.setText(R.id.tv_value,dto.getPjjb());
        holder.setText(R.id.tv_department,dto.getDepartmentname());
    }
}
