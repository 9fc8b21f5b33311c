/*
 * Binds each CommonDisBean entry into the layout_cdv_mul row layout, showing picked entries
 * (pickType 1) in blue and the rest in brown. Taps on any row go to the one click listener passed
 * in, which finds the row through the view's tag.
 */
package com.fenrorix.common.view.adapter;

import android.content.Context;
import android.view.View;

import com.fenrorix.common.api.bean.param.CommonDisBean;
import com.fenrorix.common.view.recyclerview.CommonAdapter;
import com.fenrorix.common.view.recyclerview.base.ViewHolder;
import com.fenrorix.yxassessment.R;

import java.util.List;

public class CdvMulAdapter<T> extends CommonAdapter<T> {

    private View.OnClickListener itemListener;

    public CdvMulAdapter(Context context, List<T> mDatas, View.OnClickListener itemListener) {
        super(context, R.layout.layout_cdv_mul, mDatas);
        this.itemListener = itemListener;
    }


    @Override
    protected void convert(final ViewHolder holder, T t, int position) {

        CommonDisBean bean = (CommonDisBean) mDatas.get(position);
        holder.setText(R.id.tv_name, bean.getName());
        // BottomCdvMulDialog toggles pickType between 0 and 1 on each tap and then refreshes the
        // data set, so each tap flips this colour.
        if (bean.getPickType() == 1) {
            holder.setTextColorRes(R.id.tv_name, R.color.text_common_blue);
        } else {
            holder.setTextColorRes(R.id.tv_name, R.color.text_common_brown);
        }

        // The position tag is how BottomCdvMulDialog's listener picks which list entry to toggle.
        holder.getView(R.id.rl_item).setTag(position);
        holder.getView(R.id.rl_item).setOnClickListener(itemListener);

    }


}
