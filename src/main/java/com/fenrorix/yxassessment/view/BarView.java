/*
 * Draws a vertical bar chart on a Canvas: a left axis, six grid rows labelled 100% down to 0, and
 * one coloured bar per bottom label whose height is a fraction of the plot height. onSizeChanged
 * sets the axis corners and spacing that onDraw reads. The two setters swap labels or fractions
 * and request a redraw. A single Paint is shared, so each drawing step sets its own colour and
 * alignment first.
 */
package com.fenrorix.yxassessment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.fenrorix.common.util.DensityUtils;
import com.fenrorix.yxassessment.R;

public class BarView extends View {
    private float LINEWITH = DensityUtils.dp2px(getContext(),2);//线宽
    private float MARGIN = DensityUtils.dp2px(getContext(),40);//绘制边距
    private float TEXTSIZE = DensityUtils.dp2px(getContext(),12);//文本大小
    private float mGapHorizonal;
    private float mGapVertail;
    /**
     * Number of y intervals; the draw loop runs one more time than this and reads indicates[i], so
     * indicates needs six entries for the value 5.
     */
    private int mGapVertailNum = 5;
    float mLeftBottomX;
    float mLeftBottomY;
    float mLeftTopX;
    float mLeftTopY;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] indicates = new String[]{"100%", "80%", "60%", "40%", "20%", "0"};
    private String[] indicatesBottom = {"攻坚型", "专业型", "老黄牛型", "潜力型", "创新型", "太极型", "躺平型"};
    private String[] colors = {"#4689ff", "#569b7a", "#87bcd8", "#99ca7d","#FFA500", "#f7c876", "#da8155"};
    /**
     * Bar heights as fractions of the plot height. colors and progresses must each be at least as
     * long as indicatesBottom, or onDraw throws ArrayIndexOutOfBoundsException.
     */
    private float[] progresses = new float[]{0.2f, 0.4f, 0.6f, 0.8f,0.2f, 1.0f, 0.5f};
    private Rect rect = new Rect();

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TEXTSIZE);
    }


    public void setIndicatesBottom(String[] indicatesBottom) {
        this.indicatesBottom = indicatesBottom;
        // Before layout getWidth() is 0, so this gives a negative gap until onSizeChanged
        // recomputes it with the new label count.
        mGapHorizonal = (getWidth() - MARGIN * 2) / (indicatesBottom.length * 3);
        invalidate();
    }

    public void setProgresses(float[] progresses) {
        this.progresses = progresses;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLeftBottomX = (int) MARGIN;
        mLeftBottomY = getHeight() - MARGIN;
        mLeftTopX = (int) MARGIN;
        mLeftTopY = (int) MARGIN;
        // With height 600 and MARGIN 80 the plot is 440 high, so rows sit 88 apart from y 80 down
        // to 520.
        mGapVertail = (getHeight() - MARGIN * 2) / mGapVertailNum;
        // Each label takes three gaps: one blank and two for the bar. With a width of 1000, MARGIN
        // 80 and 7 labels, the gap is 840 / 21 = 40. setIndicatesBottom recomputes it for a new count.
        mGapHorizonal = (getWidth() - MARGIN * 2) / (indicatesBottom.length * 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(LINEWITH);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawLine(mLeftBottomX, mLeftBottomY, mLeftTopX, mLeftTopY, paint);//y轴
        //绘制条形图及底部标题
        for (int i = 0; i < indicatesBottom.length; i++) {
            //条形图
            paint.setColor(Color.parseColor(colors[i]));
            paint.setStyle(Paint.Style.FILL);
            // Each bar starts one gap into its slot and is two gaps wide. With gap 40, MARGIN 80
            // and i 1, x runs from 240 to 320, and progress 0.5 on a 440 plot puts the top at 520
            // - 220 = 300.
            canvas.drawRect(MARGIN + mGapHorizonal + i * 3 * mGapHorizonal, mLeftBottomY - progresses[i] * (getHeight() - MARGIN * 2), MARGIN + mGapHorizonal + i * 3 * mGapHorizonal + mGapHorizonal * 2, mLeftBottomY, paint);
            //文本
            paint.setColor(Color.BLACK);
            paint.getTextBounds(indicatesBottom[i], 0, indicatesBottom[i].length(), rect);//获取文本占用的矩阵大小
            paint.setTextAlign(Paint.Align.CENTER);//文本中心点对准绘制的x坐标，方便文字居中对齐，这样不需要计算文本长度也能让文字居中对齐
            // x is the bar centre (280 in that example), and the baseline sits 1.2 text heights
            // below the axis.
            canvas.drawText(indicatesBottom[i], MARGIN + mGapHorizonal + mGapHorizonal + i * 3 * mGapHorizonal, mLeftBottomY + (rect.bottom - rect.top) * 1.2f, paint);
        }
        //绘制横线及刻度文本
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mGapVertailNum+1; i++) {
            paint.setColor(getResources().getColor(R.color.chart_blue));
            // Rows 0 to 4 get a short tick. The last row, the 0 line, runs to half a margin from
            // the right edge and forms the baseline.
            if (i < indicates.length - 1)
                canvas.drawLine(mLeftBottomX, i * mGapVertail + mLeftTopY, mLeftBottomX + DensityUtils.dp2px(getContext(),5), i * mGapVertail + mLeftTopY, paint);
            else
                canvas.drawLine(mLeftBottomX, i * mGapVertail + mLeftTopY, getWidth() - MARGIN / 2, i * mGapVertail + mLeftTopY, paint);
            paint.getTextBounds(indicates[i], 0, indicates[i].length(), rect);//获取文本占用的矩阵大小
            paint.setColor(getResources().getColor(R.color.text_common_brown));
            // rect.top is negative, so subtracting (top+bottom)/2 centres the label on its line;
            // bounds -10..0 move the baseline 5 down.
            canvas.drawText(indicates[i], MARGIN - (rect.right + rect.left) * 1.2f, i * mGapVertail + mLeftTopY - (rect.top + rect.bottom) / 2, paint);
        }
    }
}
