/*
 * Single-choice list dialog anchored to the bottom-right of its window. Callers hand over a title
 * and entries through setValue and a callback through setOnClickBottomListener. onCreate looks up
 * the views, and each show rebuilds the CdvAdapter from the current fields. Tapping a row passes
 * its position to the callback and closes the dialog; the close button only dismisses.
 */
package com.fenrorix.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrorix.common.api.bean.param.CommonDisBean;
import com.fenrorix.common.util.NoDoubleClickListener;
import com.fenrorix.common.view.MaxHeightRecyclerView;
import com.fenrorix.common.view.adapter.CdvAdapter;
import com.fenrorix.yxassessment.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * common dialog
 */
public class BottomCdvDialog extends Dialog {

    private MaxHeightRecyclerView mRv;
    private TextView tv_cdv_title;

    private String mTitle;
    private PercentRelativeLayout btn_close;
    /**
     * Starts as an empty list so the adapter has something to wrap even if setValue is never
     * called.
     */
    private List<CommonDisBean> mDatas = new ArrayList<>();
    public OnClickItemListener onClickItemListener;


    public BottomCdvDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_cdv_dialog_common);
        // Outside taps are ignored, so the dialog's own views close it only through the close
        // button or a row tap.
        setCanceledOnTouchOutside(false);
        // initView must run first because refreshView and initEvent both use the views it finds.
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
    }


    private void refreshView() {
        tv_cdv_title.setText(mTitle);
        // A fresh adapter wraps the list reference passed to setValue, so rows reflect that list
        // as it is at this call.
        CdvAdapter<CommonDisBean> adapter = new CdvAdapter<CommonDisBean>(getContext(), mDatas, itemListener);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show() already runs onCreate and its refreshView, so the
        // adapter is built twice. On later shows this picks up any setValue made since.
        refreshView();
    }


    private void initView() {
        btn_close = findViewById(R.id.btn_cdv_close);
        tv_cdv_title = findViewById(R.id.tv_cdv_title);
        mRv = findViewById(R.id.rv_cdv);
        Window win = this.getWindow();
        win.getAttributes();
        // Pins the window to the bottom-right corner.
        win.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
    }


    public BottomCdvDialog setOnClickBottomListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        return this;
    }

    /**
     * Stores references only; a dialog already on screen does not change until show is called
     * again.
     */
    public BottomCdvDialog setValue(String mTitle, List<CommonDisBean> mDatas) {
        this.mTitle = mTitle;
        this.mDatas = mDatas;
        return this;
    }

    public interface OnClickItemListener {
        void onItemClick(int position);
    }

    /**
     * As a field initializer this is set before the constructor body runs, so it is never null
     * when refreshView passes it to the adapter. The dialog closes after a row tap even when no
     * callback is set.
     */
    private View.OnClickListener itemListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int position = (int) v.getTag();
            if (onClickItemListener != null) {
                onClickItemListener.onItemClick(position);
            }
            dismiss();
        }
    };


}
