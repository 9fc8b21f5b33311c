/*
 * Fills one layout_cadre_skilled row per record with unit, assessed person, quarter and field,
 * each after a Chinese caption.
 */
package com.fenrorix.yxassessment.view.adapter;

import android.content.Context;

import com.fenrorix.common.api.bean.dto.CadreSkilledDto;
import com.fenrorix.common.view.recyclerview.CommonAdapter;
import com.fenrorix.common.view.recyclerview.base.ViewHolder;
import com.fenrorix.yxassessment.R;

import java.util.List;

/**
 * @ClassName CadreSkilledAdapter
 * @Description 干部擅长领域adapter
 */
public class CadreSkilledAdapter<T> extends CommonAdapter<T> {
    public CadreSkilledAdapter(Context context, List<T> datas) {
        super(context, R.layout.layout_cadre_skilled, datas);
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        // The item is taken from mDatas by position and cast, so the list must hold only
        // CadreSkilledDto or a ClassCastException is thrown.
        CadreSkilledDto dto = (CadreSkilledDto) mDatas.get(position);
        // A null field shows as the word null after its caption, because string concatenation
        // turns null into that text.
        holder.setText(R.id.tv_company,"单位:"+dto.getDw());
        holder.setText(R.id.tv_name,"被评测人:"+dto.getBpcr());
        holder.setText(R.id.tv_month,"季度:"+dto.getF_jd());
        holder.setText(R.id.tv_skilled,"擅长领域:"+dto.getScly());
    }
}
