/*
 * Custom view that draws a horizontal hue bar with a round marker and reports the color under the
 * finger to a listener. onMeasure records the size and builds the bar gradient; onTouchEvent feeds
 * each down, move, up and cancel position to moved, which stores the marker position, recolors the
 * marker paint, redraws and notifies the listener; onDraw reads that state. Touches before the
 * first measure are ignored.
 */
package com.sellalio.lightbar.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 条形颜色选取器：一条水平色相条，手指按下或滑动时取手指所在位置的颜色。
 * <p>
 * 颜色只由横坐标决定：x 限制在 [0, width] 内，
 * color = Color.HSVToColor(new float[]{360f * x / width, 1f, 1f})（饱和度、亮度均为 1），
 * 即左端红色，经黄、绿、青、蓝、品红，右端回到红色；纵坐标不影响颜色。
 */
public class SeekBarColorPicker extends View {

    /**
     * Seven evenly spaced stops, one per 60 degrees of hue, so the drawn gradient matches colorAt
     * at each stop.
     */
    private final int[] mBarColors = new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF,
            0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    private Paint paintBar;// 色条画笔
    private Paint paintSelecter;// 选中颜色画笔
    private Paint paintMark;// 标记边框画笔
    private final RectF barRect = new RectF();
    /**
     * width and height stay zero until the first measure pass.
     */
    private int width;
    private int height;
    /**
     * Stored clamped to [0, width]; onDraw clamps it again to keep the marker inside the view.
     */
    private float markPointX;// 标记的横坐标

    private SeekBarColorPickerChangeListener mSeekBarColorPickerChangeListener;

    public SeekBarColorPicker(Context context) {
        super(context);
        init();
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paintBar = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBar.setStyle(Paint.Style.FILL);

        paintSelecter = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSelecter.setColor(0xFFFF0000);

        paintMark = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintMark.setColor(0xFFFFFFFF);
        paintMark.setStyle(Paint.Style.STROKE);
        paintMark.setStrokeWidth(dp2px(getContext(), 2));
    }

    private static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The bar is 10 dp thick, or the full height if the view is shorter, and is centered
        // vertically.
        float barHeight = Math.min(dp2px(getContext(), 10), height);
        barRect.set(0, (height - barHeight) / 2, width, (height + barHeight) / 2);
        // 色条的渐变色与 colorAt() 的色相一致
        paintBar.setShader(new LinearGradient(0, 0, width, 0, mBarColors, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = barRect.height() / 2;
        // 画色条
        canvas.drawRoundRect(barRect, radius, radius, paintBar);
        // 画标记：当前颜色的圆点
        float markRadius = Math.min(height / 2f, radius * 1.6f);
        // Example: width 300 and marker radius 12 keep the dot between 12 and 288, while the color
        // still comes from the unclamped markPointX, so at the far left the dot sits 12 px in yet
        // shows pure red.
        float markX = Math.max(markRadius, Math.min(width - markRadius, markPointX));
        canvas.drawCircle(markX, height / 2f, markRadius, paintSelecter);
        // The white ring is inset by half its stroke so it stays within the filled dot.
        canvas.drawCircle(markX, height / 2f, markRadius - paintMark.getStrokeWidth() / 2, paintMark);
    }

    /**
     * 滑动和控制事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once a drag starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moved(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:// 移动
                moved(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The listener also gets the release position.
                moved(event.getX(), event.getY());
                break;
            default:
                break;
        }
        // Consuming every event is what makes the view receive the move and up events that follow
        // a down.
        return true;
    }

    private void moved(float x, float y) {
        // Guards colorAt's division by width before the view is measured.
        if (width <= 0) {
            return;
        }
        markPointX = Math.max(0, Math.min(width, x));
        int pColor = colorAt(markPointX);
        paintSelecter.setColor(pColor);
        invalidate();
        if (mSeekBarColorPickerChangeListener != null) {
            // HSVToColor yields full alpha, so the hex string has eight digits and dropping the
            // first two removes the alpha: 0xFF00FF00 becomes #00ff00. The listener gets the raw
            // touch x and y, not the clamped value.
            String hexColor = Integer.toHexString(pColor);
            mSeekBarColorPickerChangeListener.onProgressChange(x, y, this, pColor, "#" + hexColor.substring(2));
        }
    }

    /**
     * 色条上横坐标 x（已限制在 [0, width]）处的颜色：色相 360 * x / width，饱和度、亮度均为 1
     */
    private int colorAt(float x) {
        // Example: width 600 and x 200 give hue 120, pure green 0xFF00FF00.
        return Color.HSVToColor(new float[]{360f * x / width, 1f, 1f});
    }

    public void setSeekBarColorPickerChangeListener(SeekBarColorPickerChangeListener listener) {
        mSeekBarColorPickerChangeListener = listener;
    }

    public interface SeekBarColorPickerChangeListener {
        void onProgressChange(float x, float y, SeekBarColorPicker seekBarColorPicker, int color, String htmlRGB);
    }
}
