/*
 * Binds lamp-check rows that expand and collapse. Each row shows three indicator titles and a
 * year. When isSelect is 1, the detail block shows the responsible unit and four people resolved
 * from ids through DataUtil, the lamp type, and a number coloured by lamp level. Shared item and
 * sign listeners find the tapped row from the position tag.
 */
package com.fenrorix.yxassessment.view.adapter;

import android.content.Context;
import android.view.View;

import com.fenrorix.common.api.bean.dto.LightCheckDto;
import com.fenrorix.common.util.DataUtil;
import com.fenrorix.common.view.recyclerview.CommonAdapter;
import com.fenrorix.common.view.recyclerview.base.ViewHolder;
import com.fenrorix.yxassessment.R;

import java.util.List;

/**
 * @ClassName LightCheckAdapter
 * @Description 任务Adapter
 */
public class LightCheckAdapter<T> extends CommonAdapter<T> {
    /**
     * Shared click listener for each row's rl_item; the row position arrives as the view's Integer
     * tag.
     */
    private View.OnClickListener itemListener;
    /**
     * Shared click listener for each row's btn_sign, tagged with the same position.
     */
    private View.OnClickListener selectListener;

    public LightCheckAdapter(Context context, List<T> datas, View.OnClickListener itemListener, View.OnClickListener selectListener) {
        super(context, R.layout.layout_light_check, datas);
        this.itemListener = itemListener;
        this.selectListener = selectListener;
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        LightCheckDto dto = (LightCheckDto) mDatas.get(position);
        holder.setText(R.id.tv_title_01, dto.getF_YJZB());
        holder.setText(R.id.tv_title_02, dto.getF_EJZB());
        holder.setText(R.id.tv_title_03, dto.getF_SJZB());
        // Only the year is shown here, with no quarter appended.
        holder.setText(R.id.tv_year, dto.getF_Year());
        // A value of 1 opens the details; any other value collapses the row and leaves the detail
        // text unbound.
        if (dto.getIsSelect() == 1) {
            holder.setVisible(R.id.view_detal, View.VISIBLE);
            holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_up_grey);
            //设置详情数据
            holder.setText(R.id.tv_detal_01, "责任单位:" + new DataUtil(mContext).getCompanyById(dto.getF_ZRDW()));
            // Each of the four people lines builds its own DataUtil and calls getMemberById with a
            // different id field.
            holder.setText(R.id.tv_detal_02, "分管县领导:" + new DataUtil(mContext).getMemberById(dto.getFGXLD()));
            holder.setText(R.id.tv_detal_03, "主要负责人:" + new DataUtil(mContext).getMemberById(dto.getZYFZR()));
            holder.setText(R.id.tv_detal_04, "分管负责人:" + new DataUtil(mContext).getMemberById(dto.getFGFZR()));
            holder.setText(R.id.tv_detal_05, "科室负责人:" + new DataUtil(mContext).getMemberById(dto.getKSFZR()));
            holder.setText(R.id.tv_detal_06, "亮灯类型:" + dto.getPJLX());
            holder.setText(R.id.tv_number, dto.getF_MC());
        //设置灯的背景
            if (dto.getF_LDJB() == null) {
                holder.setBackgroundRes(R.id.tv_number, R.drawable.bg_corner_light_check_green);
            } else {
                switch (dto.getF_LDJB()) {
                    case "1":
                        holder.setBackgroundRes(R.id.tv_number, R.drawable.bg_corner_light_check_red);
                        break;
                    case"2":
                        holder.setBackgroundRes(R.id.tv_number, R.drawable.bg_corner_light_check_yellow);
                        break;
                    default:
                        holder.setBackgroundRes(R.id.tv_number, R.drawable.bg_corner_light_check_green);
                        break;
                }
            }
        } else {
            holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down_grey);
            holder.setVisible(R.id.view_detal, View.GONE);
        }
        // The position tag is rewritten on every bind so that recycled views point at their
        // current row.
        holder.getView(R.id.rl_item).setTag(position);
        holder.getView(R.id.rl_item).setOnClickListener(itemListener);
        holder.getView(R.id.btn_sign).setTag(position);
        holder.getView(R.id.btn_sign).setOnClickListener(selectListener);
    }
}
