package com.fenrorix.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The network error page that BaseActivity shows over the content: the text 网络异常 and a button
 * 刷新. Its children are built here; it has no layout of its own.
 */
public class NetErrorView extends LinearLayout {

    private Button mRefreshBtn;

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // An opaque page that takes the taps, so the content below is neither seen nor touched.
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        TextView textView = new TextView(context);
        textView.setText("网络异常");
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRefreshBtn = new Button(context);
        mRefreshBtn.setText("刷新");
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        addView(mRefreshBtn, btnParams);
    }

    public void setRefreshBtnClickListener(OnClickListener listener) {
        mRefreshBtn.setOnClickListener(listener);
    }
}
