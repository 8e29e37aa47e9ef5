/*
 * Custom view that draws a 270-degree track open at the bottom, a second arc over it whose length
 * follows progress, and whatever an OnCenterDraw callback paints in the middle. onSizeChanged fits
 * the arc's square to the view, setProgress and the other setters store state and invalidate, and
 * onDraw reads all of it on each redraw.
 */
package com.sellalio.lightbar.views.Progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆弧进度条：270° 的圆弧显示 0~100 的进度，中间的内容由 OnCenterDraw 绘制
 */
public class ArcProgress extends View {

    private static final int MAX = 100;
    private static final float START_ANGLE = 135;// 圆弧起点（左下）
    private static final float SWEEP_ANGLE = 270;// 圆弧总角度

    private Paint paintBg;// 底弧画笔
    private Paint paintProgress;// 进度弧画笔
    private final RectF arcRect = new RectF();
    /**
     * Width of both arcs in pixels, 8 dp, also handed to the center callback.
     */
    private float strokeWidth;
    private int progress = 0;
    private OnCenterDraw onCenterDraw;

    public ArcProgress(Context context) {
        super(context);
        init();
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both paints share this width and round caps, so the progress arc lies exactly on the
        // track.
        strokeWidth = dp2px(getContext(), 8);

        paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBg.setStyle(Paint.Style.STROKE);
        paintBg.setStrokeCap(Paint.Cap.ROUND);
        paintBg.setStrokeWidth(strokeWidth);
        // The track is black at low alpha, so it tints whatever lies behind it.
        paintBg.setColor(0x22000000);

        paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);
        paintProgress.setStrokeWidth(strokeWidth);
        paintProgress.setColor(Color.CYAN);
    }

    private static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 圆弧放在居中的正方形里，留出半个笔宽
        float side = Math.min(w, h) - strokeWidth;
        // Example: 400 by 300 px with a 24 px stroke gives side 276 and rect (62, 12, 338, 288);
        // the stroke straddles the rect edge, so its outer edge just reaches the top and bottom.
        arcRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles run clockwise from three o'clock, so 135 starts at lower left and 135 plus 270
        // ends at lower right.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, paintBg);
        if (progress > 0) {
            // Float arithmetic: progress 50 sweeps 135 degrees and progress 100 the full 270.
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progress / MAX, false, paintProgress);
        }
        if (onCenterDraw != null) {
            // The callback runs last so its content draws over both arcs.
            onCenterDraw.draw(canvas, arcRect, arcRect.centerX(), arcRect.centerY(), strokeWidth, progress);
        }
    }

    /**
     * 设置进度，超出 0~100 的部分截断
     */
    public void setProgress(int progress) {
        // Example: -5 stores 0 and 150 stores 100.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * 设置进度弧的颜色
     */
    public void setUpdateColor(int color) {
        paintProgress.setColor(color);
        invalidate();
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
        invalidate();
    }

    /**
     * 绘制圆弧中间的内容
     */
    public interface OnCenterDraw {
        /**
         * @param rectF       圆弧所在的矩形
         * @param x           中心横坐标
         * @param y           中心纵坐标
         * @param strokeWidth 圆弧笔宽
         * @param progress    当前进度 0~100
         */
        void draw(Canvas canvas, RectF rectF, float x, float y, float strokeWidth, int progress);
    }
}
