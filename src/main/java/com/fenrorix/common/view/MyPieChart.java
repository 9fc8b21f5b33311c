package com.fenrorix.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: one slice per entry, its angle in proportion to its value over the sum of all
 * values, drawn clockwise from the top in the entry's colour. A selected slice is moved outward
 * along its middle angle. A tap inside the circle reports the index of the slice under it.
 */
public class MyPieChart extends View {

    /**
     * Slices start at the top; drawing and hit testing both count from here.
     */
    private static final float START_ANGLE = -90f;

    private List<PieEntry> mPieEntries = new ArrayList<>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    /**
     * Radius in pixels from setRadius; 0 means fit the view.
     */
    private int mRadius;
    /**
     * How far a selected slice is moved out from the centre.
     */
    private float mSelectedOffset;
    private OnItemClickListener mOnItemClickListener;

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mSelectedOffset = dp2px(6);
    }

    public void setPieEntries(List<PieEntry> pieEntries) {
        mPieEntries = pieEntries;
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps the circle plus the room a selected slice moves out; 100dp radius when none is set.
        int radius = mRadius > 0 ? mRadius : (int) dp2px(100);
        int size = (int) (2 * (radius + mSelectedOffset));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * The radius set, made smaller when the view is too small to hold the circle and the moved
     * slice.
     */
    private float getDrawRadius() {
        float fit = Math.min(getWidth(), getHeight()) / 2f - mSelectedOffset;
        if (mRadius > 0 && mRadius < fit) {
            return mRadius;
        }
        return Math.max(fit, 0);
    }

    private float getSum() {
        float sum = 0;
        for (PieEntry entry : mPieEntries) {
            sum += entry.value;
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sum = getSum();
        // All values 0: nothing to divide by, so no slices.
        if (sum <= 0) {
            return;
        }
        float radius = getDrawRadius();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float startAngle = START_ANGLE;
        for (PieEntry entry : mPieEntries) {
            float sweepAngle = 360f * entry.value / sum;
            float dx = 0;
            float dy = 0;
            if (entry.selected) {
                double middle = Math.toRadians(startAngle + sweepAngle / 2);
                dx = (float) (Math.cos(middle) * mSelectedOffset);
                dy = (float) (Math.sin(middle) * mSelectedOffset);
            }
            mOval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            mPaint.setColor(ContextCompat.getColor(getContext(), entry.colorRes));
            canvas.drawArc(mOval, startAngle, sweepAngle, true, mPaint);
            startAngle += sweepAngle;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking the down is what lets the up arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                int position = getPositionAt(event.getX(), event.getY());
                if (position >= 0 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The index of the slice under the point (x, y) in view pixels, or -1 when the point is
     * outside the circle or there are no slices. The angle is measured the way drawArc measures
     * it (clockwise on screen from the right), then counted from START_ANGLE.
     */
    private int getPositionAt(float x, float y) {
        float sum = getSum();
        if (sum <= 0) {
            return -1;
        }
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.hypot(dx, dy) > getDrawRadius()) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE;
        // Into 0..360 from the start of the first slice.
        angle = ((angle % 360f) + 360f) % 360f;
        float end = 0;
        for (int i = 0; i < mPieEntries.size(); i++) {
            end += 360f * mPieEntries.get(i).value / sum;
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * One slice: its value, its colour resource id and whether it is drawn set apart.
     */
    public static class PieEntry {
        private float value;
        private int colorRes;
        private boolean selected;

        public PieEntry(float value, int colorRes, boolean selected) {
            this.value = value;
            this.colorRes = colorRes;
            this.selected = selected;
        }
    }
}
