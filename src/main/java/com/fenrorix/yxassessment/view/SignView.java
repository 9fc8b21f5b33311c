/*
 * Signature pad. Each finger stroke is appended to a single Path, drawn as a 3 dp round black
 * stroke, and a flag records whether anything has been drawn. onTouchEvent feeds the path and
 * onDraw paints it. clear resets both the path and the flag, and getBitmap renders the same path
 * on white for saving.
 */
package com.fenrorix.yxassessment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrorix.common.util.DensityUtils;

/**
 * 签名板：手指划过的笔迹记在一条 Path 里，可清除，可取出白底的位图。
 */
public class SignView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();
    /**
     * Becomes false with the first move of a finger, and true again only through clear().
     */
    private boolean mEmpty = true;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 3));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and MOVE are handled. DOWN starts a new contour at the touch point without
        // drawing anything, so touching again begins a separate stroke instead of joining the
        // previous one.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                mEmpty = false;
                invalidate();
                break;
        }
        // Returning true for every action, DOWN included, is what makes the view receive the MOVE
        // events that follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, paint);
    }

    /**
     * 清除笔迹
     */
    public void clear() {
        mPath.reset();
        mEmpty = true;
        invalidate();
    }

    /**
     * 是否还没有签名
     */
    public boolean isEmpty() {
        return mEmpty;
    }

    /**
     * 白底的笔迹位图，大小与本控件相同
     */
    public Bitmap getBitmap() {
        // getWidth and getHeight are 0 before layout, and Bitmap.createBitmap throws
        // IllegalArgumentException for a zero size. The pad must therefore be laid out before this
        // is called.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, paint);
        return bitmap;
    }
}
