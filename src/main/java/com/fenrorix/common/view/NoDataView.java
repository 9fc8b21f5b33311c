package com.fenrorix.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The no-data page that BaseActivity shows over the content: an icon above a text, 暂无数据 until
 * set otherwise. Its children are built here; it has no layout of its own.
 */
public class NoDataView extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // An opaque page that takes the taps, so the content below is neither seen nor touched.
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTextView = new TextView(context);
        mTextView.setText("暂无数据");
        mTextView.setTextColor(Color.GRAY);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        addView(mTextView, textParams);
    }

    /**
     * Takes a drawable or mipmap resource id.
     */
    public void setNoDataView(int iconRes) {
        mImageView.setImageResource(iconRes);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setNoDataBackground(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Takes a string resource id and a colour resource id.
     */
    public void setNoDataText(int textRes, int colorRes) {
        mTextView.setText(textRes);
        mTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
