/*
 * Fills one layout_task_analyse row per company: a captioned company name and a grid of twelve raw
 * values.
 */
package com.fenrorix.yxassessment.view.adapter;

import android.content.Context;

import com.fenrorix.common.api.bean.dto.TaskAnalyseDto;
import com.fenrorix.common.view.recyclerview.CommonAdapter;
import com.fenrorix.common.view.recyclerview.base.ViewHolder;
import com.fenrorix.yxassessment.R;

import java.util.List;

/**
 * @ClassName TaskAnalyseAdapter
 * @Description 完成情况adapter
 */
public class TaskAnalyseAdapter<T> extends CommonAdapter<T> {
    public TaskAnalyseAdapter(Context context, List<T> datas) {
        super(context, R.layout.layout_task_analyse, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        // The element at this position is cast, so the list must contain only TaskAnalyseDto.
        TaskAnalyseDto dto = (TaskAnalyseDto) mDatas.get(position);
        holder.setText(R.id.tv_name,"单位名称:"+dto.getCompanyname());

        // Three rows of four cells, zdl, zxl and zzl, are each filled from the getters with the
        // same prefix, in the order sl, fz, wcsl, wcfz. No caption is added, so the layout's
        // headers give the meaning.
        holder.setText(R.id.tv_zdl_01,dto.getZdlsl());
        holder.setText(R.id.tv_zdl_02,dto.getZdlfz());
        holder.setText(R.id.tv_zdl_03,dto.getZdlwcsl());
        holder.setText(R.id.tv_zdl_04,dto.getZdlwcfz());

        // The zxl row follows the same column order as zdl above, so all three rows line up under
        // the same headers.
        holder.setText(R.id.tv_zxl_01,dto.getZxlsl());
        holder.setText(R.id.tv_zxl_02,dto.getZxlfz());
        holder.setText(R.id.tv_zxl_03,dto.getZxlwcsl());
        holder.setText(R.id.tv_zxl_04,dto.getZxlwcfz());

        holder.setText(R.id.tv_zzl_01,dto.getZzlsl());
        holder.setText(R.id.tv_zzl_02,dto.getZzlfz());
        holder.setText(R.id.tv_zzl_03,dto.getZzlwcsl());
        holder.setText(R.id.tv_zzl_04,dto.getZzlwcfz());
    }
}
