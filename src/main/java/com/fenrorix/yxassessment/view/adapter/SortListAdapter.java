/*
 * Fills one layout_sort_list row per record with a combined name and two sort positions.
 */
package com.fenrorix.yxassessment.view.adapter;

import android.content.Context;

import com.fenrorix.common.api.bean.dto.SortDto;
import com.fenrorix.common.view.recyclerview.CommonAdapter;
import com.fenrorix.common.view.recyclerview.base.ViewHolder;
import com.fenrorix.yxassessment.R;

import java.util.List;

/**
 * @ClassName SortListAdapter
 * @Description 评价排名
 */
public class SortListAdapter<T> extends CommonAdapter<T> {
    public SortListAdapter(Context context, List<T> datas) {
        super(context, R.layout.layout_sort_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        // The cast requires every list element to be a SortDto.
        SortDto dto = (SortDto) mDatas.get(position);
        // Full name and real name are joined by a hyphen; a null side prints as null.
        holder.setText(R.id.tv_name,dto.getF_fullname()+"-"+dto.getF_realname());
        // The first line shows px and the second userpx, each after its own caption.
        holder.setText(R.id.tv_sort_first,"评价排序:"+dto.getPx());
        holder.setText(R.id.tv_sort_second,"惯例排序:"+dto.getUserpx());
    }
}
