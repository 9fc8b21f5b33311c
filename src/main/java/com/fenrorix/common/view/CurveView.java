package com.fenrorix.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: x and y axes, a label under each point, each value above its point, and a line
 * through the points. The highest value reaches the top of the chart and 0 lies on the x axis.
 */
public class CurveView extends View {

    private List<String> mXLabels = new ArrayList<>();
    private List<String> mYTexts = new ArrayList<>();
    private List<Float> mYValues = new ArrayList<>();
    /**
     * The number of steps along the x axis; point i sits at i steps from the y axis.
     */
    private int mContentWidth = 1;

    private Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(dp2px(1));
        mLinePaint.setColor(Color.parseColor("#4689ff"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp2px(2));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContentWidth(int contentWidth) {
        mContentWidth = contentWidth;
        invalidate();
    }

    /**
     * Each y text is read as a number; a text that is not a number (or null) counts as 0 and is
     * shown as 0.
     */
    public void setData(List<String> xLabels, List<String> yValues) {
        mXLabels = xLabels;
        mYTexts = new ArrayList<>();
        mYValues = new ArrayList<>();
        for (String text : yValues) {
            try {
                mYValues.add(Float.parseFloat(text.trim()));
                mYTexts.add(text.trim());
            } catch (NumberFormatException | NullPointerException e) {
                mYValues.add(0f);
                mYTexts.add("0");
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp2px(300), widthMeasureSpec),
                resolveSize((int) dp2px(200), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = dp2px(30);
        float right = getWidth() - dp2px(30);
        float top = dp2px(20);
        float bottom = getHeight() - dp2px(25);

        // Axes
        canvas.drawLine(left, bottom, right, bottom, mAxisPaint);
        canvas.drawLine(left, top, left, bottom, mAxisPaint);

        float max = 0;
        for (float value : mYValues) {
            max = Math.max(max, value);
        }
        // A width below 1 would divide by 0; one step then spans the whole axis.
        float step = (right - left) / Math.max(mContentWidth, 1);
        float textHeight = mTextPaint.getTextSize();

        mPath.reset();
        for (int i = 0; i < mYValues.size(); i++) {
            float x = left + step * i;
            // With no value above 0 every point lies on the x axis.
            float y = max > 0 ? bottom - (bottom - top) * mYValues.get(i) / max : bottom;
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            canvas.drawCircle(x, y, dp2px(3), mLinePaint);
            canvas.drawText(mYTexts.get(i), x, y - dp2px(6), mTextPaint);
        }
        canvas.drawPath(mPath, mLinePaint);

        for (int i = 0; i < mXLabels.size(); i++) {
            canvas.drawText(mXLabels.get(i), left + step * i, bottom + textHeight + dp2px(4), mTextPaint);
        }
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
