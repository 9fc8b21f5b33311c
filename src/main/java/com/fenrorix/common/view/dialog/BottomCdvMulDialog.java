/*
 * Multi-select version of the bottom list dialog, laid out as a grid with clum columns. Each row
 * tap flips the entry's pickType between 0 and 1 directly in the list given to setValue and
 * redraws the colours. The confirm button fires a callback with no arguments and closes the
 * dialog. Callers then read the choice back through getDisValue or getHandValue, which join the
 * picked names or keys with commas. Since the list is the caller's own, toggles stay in it even
 * when the close button is used instead of confirm.
 */
package com.fenrorix.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenrorix.common.api.bean.param.CommonDisBean;
import com.fenrorix.common.util.NoDoubleClickListener;
import com.fenrorix.common.view.MaxHeightRecyclerView;
import com.fenrorix.common.view.adapter.CdvMulAdapter;
import com.fenrorix.yxassessment.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * common dialog
 */
public class BottomCdvMulDialog extends Dialog {

    private MaxHeightRecyclerView mRv;
    private TextView tv_cdv_title;

    private CdvMulAdapter<CommonDisBean> mAdapter;

    private String mTitle;
    private PercentRelativeLayout btn_close;
    private TextView btn_confirm;

    private List<CommonDisBean> mDatas = new ArrayList<>();
    public OnClickItemListener onClickItemListener;
    /**
     * Used as the GridLayoutManager span count; values below 1 make that class throw an
     * IllegalArgumentException.
     */
    private int clum = 1;

    public BottomCdvMulDialog(Context context, int clum) {
        super(context, R.style.BottomDialog);
        this.clum = clum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_cdv_mul_dialog_common);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        btn_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        //confirm
        btn_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The callback gets no data; it is expected to call getDisValue or getHandValue
                // before or after the dismiss.
                if (onClickItemListener != null) {
                    onClickItemListener.onItemClick();
                }
                dismiss();
            }
        });
    }


    private void refreshView() {
        tv_cdv_title.setText(mTitle);
        // Kept in a field because itemListener calls notifyDataSetChanged on it. Replacing it here
        // keeps that call aimed at the adapter now attached.
        mAdapter = new CdvMulAdapter<CommonDisBean>(getContext(), mDatas, itemListener);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), clum));
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }


    private void initView() {
        btn_close = findViewById(R.id.btn_cdv_close);
        tv_cdv_title = findViewById(R.id.tv_cdv_title);

        btn_confirm = findViewById(R.id.btn_confirm);

        mRv = findViewById(R.id.rv_cdv);
        Window win = this.getWindow();
        win.getAttributes();
        win.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
    }


    public BottomCdvMulDialog setOnClickBottomListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        return this;
    }


    /**
     * Walks the list in order and joins the names of entries with pickType 1, adding a comma only
     * once something has been written. For example, A(1), B(0), C(1) gives "A,C", and no picks
     * gives "".
     */
    public String getDisValue() {
        StringBuilder nameBuilder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getPickType() == 1) {
                if (!TextUtils.isEmpty(nameBuilder.toString())) {
                    nameBuilder.append(",");
                }
                nameBuilder.append(mDatas.get(i).getName());
            }
        }
        return nameBuilder.toString();
    }

    /**
     * Same walk as getDisValue but joins keys. For example, picked entries with keys 3 and 7 give
     * "3,7".
     */
    public String getHandValue() {
        StringBuilder keyBuilder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getPickType() == 1) {
                if (!TextUtils.isEmpty(keyBuilder.toString())) {
                    keyBuilder.append(",");
                }
                keyBuilder.append(mDatas.get(i).getKey());
            }
        }
        return keyBuilder.toString();
    }


    /**
     * Stores references only; toggles made in the dialog change the caller's entries directly.
     */
    public BottomCdvMulDialog setValue(String mTitle, List<CommonDisBean> mDatas) {
        this.mTitle = mTitle;
        this.mDatas = mDatas;
        return this;
    }

    public interface OnClickItemListener {
        void onItemClick();
    }


    private View.OnClickListener itemListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int position = (int) v.getTag();
            // A value of 1 becomes 0, and any other value becomes 1. So 0 becomes 1, 1 becomes 0,
            // and 2 also becomes 1.
            mDatas.get(position).setPickType(mDatas.get(position).getPickType() == 1 ? 0 : 1);
            // A full refresh rebinds every row so the tapped row's colour follows its new
            // pickType.
            mAdapter.notifyDataSetChanged();
        }
    };


}
