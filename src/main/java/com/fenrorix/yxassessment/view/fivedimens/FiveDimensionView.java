/*
 * Draws a five-axis radar chart: a pentagon outline with spokes, a filled polygon whose vertices
 * sit along each spoke in proportion to score over total, and a title beside each vertex. The
 * constructor reads XML attributes into three paints and a label gap. onMeasure picks the size,
 * and onDraw rebuilds all the geometry on each pass from getPoints and the current Entity.
 * setEntity replaces the data and schedules a redraw; when no Entity is set, onDraw stores a
 * default one with five zero scores.
 */
package com.fenrorix.yxassessment.view.fivedimens;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenrorix.yxassessment.R;

import java.util.ArrayList;
import java.util.List;

public class FiveDimensionView extends View {
    // 画五边形的画笔
    private Paint pentagonPaint;
    // 涂色的画笔
    private Paint coverPaint;
    // 写字的画笔
    private TextPaint textPaint;
    /**
     * Shared by the outline and spoke passes in onDraw; the spoke loop resets it after each draw,
     * so the next onDraw starts from an empty path.
     */
    private Path path;
    private Path coverPath;
    private Entity entity;
    /**
     * Gap in pixels between a vertex and its label, 5dp by default.
     */
    private float distance;

    public FiveDimensionView(Context context) {
        this(context, null);
    }

    public FiveDimensionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveDimensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FiveDimensionView);
        // 属性按 R.styleable.FiveDimensionView 中的下标读取
        float pentagonLineWidth = typedArray.getDimension(R.styleable.FiveDimensionView_fivePentagonLineWidth, dp2px(1));
        int pentagonColor = typedArray.getColor(R.styleable.FiveDimensionView_fivePentagonColor, Color.RED);
        int coverColor = typedArray.getColor(R.styleable.FiveDimensionView_fiveCoverColor, Color.BLUE);
        int textColor = typedArray.getColor(R.styleable.FiveDimensionView_fiveTextColor, Color.BLACK);
        float textSize = typedArray.getDimension(R.styleable.FiveDimensionView_fiveTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f,
                context.getResources().getDisplayMetrics()));
        distance = typedArray.getDimension(R.styleable.FiveDimensionView_fiveTextDistance, dp2px(5));
        typedArray.recycle();

        // 画五边形的画笔
        pentagonPaint = new Paint();
        pentagonPaint.setAntiAlias(true); // 设置抗锯齿
        pentagonPaint.setColor(pentagonColor); // 画笔颜色
        pentagonPaint.setStyle(Paint.Style.STROKE);
        pentagonPaint.setStrokeWidth(pentagonLineWidth);

        coverPaint = new Paint();
        coverPaint.setAntiAlias(true); // 设置抗锯齿
        coverPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        coverPaint.setColor(coverColor); // 画笔颜色

        textPaint = new TextPaint();
        textPaint.setColor(textColor);  //画笔颜色
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);//设置抗锯齿

        path = new Path();
        coverPath = new Path();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Under wrap_content (AT_MOST) each side falls back to 250dp, whatever the parent limit
        // is; exact and unspecified specs use the given size as is.
        setMeasuredDimension(widthMode == MeasureSpec.AT_MOST ? dp2px(250) : width,
                heightMode == MeasureSpec.AT_MOST ? dp2px(250) : height
        );

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画板的宽高
        int w = getWidth();
        int h = getHeight();

        // 半径为宽高中较小一边的一半乘以0.8
        float radius = Math.min(w, h) / 2 * 0.8f;

        // 把坐标原点移到画板中心
        canvas.save(); //保存画板当前状态
        // Points from getPoints are relative to the center, so everything drawn below uses
        // center-origin coordinates until restore.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        List<PointF> points = getPoints(radius);

        for (int i = 0; i < points.size(); i++) {
            PointF pointF = points.get(i);
            // 把五个点连接起来成了一个五边形
            if (i == 0) {
                path.moveTo(pointF.x, pointF.y);
            } else {
                path.lineTo(pointF.x, pointF.y);
            }
        }
        path.close(); //自动闭合path.
        canvas.drawPath(path, pentagonPaint);

        // 画出中间的连接线
        for (PointF p : points) {
            // On the first pass, path still holds the closed outline, so that draw repeats the
            // outline plus the first spoke. The reset after each draw leaves later spokes drawn
            // alone.
            path.moveTo(0, 0);
            path.lineTo(p.x, p.y);
            canvas.drawPath(path, pentagonPaint);
            // 每画一条线后重置path
            path.reset();
        }

        // 没有数据时使用默认数据，五项分数都为0
        if (null == entity) {
            // The default is kept in the field, so getEntity returns it afterwards; a total of 1
            // with zero scores collapses the fill to the center point.
            entity = new Entity();
            entity.setTotal(1f);
            List<DisEntity> list = new ArrayList<>();
            list.add(new DisEntity("第一", 0f));
            list.add(new DisEntity("第二", 0f));
            list.add(new DisEntity("第三", 0f));
            list.add(new DisEntity("第四", 0f));
            list.add(new DisEntity("第五", 0f));
            entity.setList(list);
        }
        // The list must hold at least five items; only the first five are read, in vertex order.
        List<DisEntity> list = entity.getList();
        // 清除上一次绘制的涂色区域
        coverPath.reset();
        for (int i = 0; i < points.size(); i++) {
            PointF pointF = points.get(i);
            // Scales each vertex toward the center: a score of 60 out of a total of 100 gives 0.6,
            // placing the point at 60% of the radius along that spoke.
            float mul = (list.get(i).getScore() * 1.0f) / entity.getTotal();
            if (i == 0) {
                coverPath.moveTo(pointF.x * mul, pointF.y * mul);
            } else {
                coverPath.lineTo(pointF.x * mul, pointF.y * mul);
            }
        }

        coverPath.close();
        canvas.drawPath(coverPath, coverPaint);
        // 写字
        for (int i = 0; i < points.size(); i++) {
            PointF pointF = points.get(i);
            String title = list.get(i).getTitle();
            Rect bounds = new Rect();
            // The tight ink bounds of the title give the width and height used to center or offset
            // it from its vertex.
            textPaint.getTextBounds(title, 0, title.length(), bounds);
            float textWidth = bounds.width(); // 字体宽度
            int textHeight = bounds.height(); // 字体高度
            // 按顶点位置摆放文字
            switch (i) {
                case 0:
                    // Top vertex: the label is centered horizontally, with its baseline a distance
                    // above the point.
                    canvas.drawText(title, pointF.x - textWidth / 2, pointF.y - distance, textPaint);
                    break;
                case 1:
                    // Upper right: the label starts a distance right of the vertex, with its
                    // baseline lowered by half the text height (integer division) to sit roughly
                    // level with it.
                    canvas.drawText(title, pointF.x + distance, pointF.y + (textHeight / 2), textPaint);
                    break;
                case 2:
                    // The lower labels hang below their vertices, with the text center shifted a
                    // distance outward.
                    canvas.drawText(title, pointF.x + distance - (textWidth / 2), pointF.y + distance + textHeight, textPaint);
                    break;
                case 3:
                    canvas.drawText(title, pointF.x - distance - (textWidth / 2), pointF.y + textHeight + distance, textPaint);
                    break;

                case 4:
                    // Upper left: the label ends a distance left of the vertex.
                    canvas.drawText(title, pointF.x - distance - textWidth, pointF.y + (textHeight / 2), textPaint);
                    break;

            }
        }
        canvas.restore(); //执行了canvas.save(),就必须执行canvas.restore

    }

    /**
     * Returns the five vertices of a regular pentagon of the given radius around the origin, in
     * screen coordinates where y grows downward, ordered clockwise from the top.
     */
    private List<PointF> getPoints(float radius){
        // 正五边形的五个顶点
        List<PointF> list = new ArrayList<>();
        // 正上方的点
        PointF p1 = new PointF(0f, -radius);
        // 36度 18度
        float r18 = -(float) (radius * Math.sin(Math.toRadians(18)));
        // The upper vertices sit 18 degrees above the horizontal, and the lower ones 36 degrees
        // either side of straight down. With radius 100 that gives about (95.1, -30.9) for the
        // upper right and (58.8, 80.9) for the lower right.
        float r18x = (float) (radius * Math.cos(Math.toRadians(18)));
        float r36 = (float) (radius * Math.cos(Math.toRadians(36)));
        float r36x = (float) (radius * Math.sin(Math.toRadians(36)));
        // 右上方的点
        PointF p2 = new PointF(r18x, r18);
        // 右下方的点
        PointF p3 = new PointF(r36x, r36);
        // 左下方的点
        PointF p4 = new PointF(-r36x, r36);
        // 左上方的点
        PointF p5 = new PointF(-r18x, r18);

        // This order fixes which list entry and label onDraw pairs with each vertex.
        list.add(p1);
        list.add(p2);
        list.add(p3);
        list.add(p4);
        list.add(p5);
        return list;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
        // invalidate schedules onDraw; passing null makes the next draw install the default data.
        invalidate();
    }

    /**
     * dp 转 px
     */
    private int dp2px(int value) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 5dp at density 2.75 is
        // 13.75 + 0.5, giving 14 px.
        return (int) (value * scale + 0.5);
    }
}
