/*
 * Draws a hue ring that turns a touch angle into a colour and reports it. onMeasure sets the
 * centre, the radii and the sweep shader from the measured size, so it must run before onDraw or
 * any touch is handled. onDraw paints a disc in the selected colour and lays the gradient disc
 * over it. Every touch action goes through moved, which turns the position into an angle clockwise
 * from twelve o'clock, interpolates mCircleColors at that angle, stores the angle and tells the
 * listener. setColorByInt and setColorByhtmlRGB go the other way, turning a colour back into that
 * angle with fromColor2Degree.
 */
package com.sellalio.lightbar.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 环形颜色选取器
 */


public class ColorfulColorPicker extends View {

    private int width;
    private int height;// 获取控件的宽高

    private final int[] mCircleColors1 = new int[]{0xFF00FF00, 0xFFFFFFFF};
    private final int[] mCircleColors2 = new int[]{0xFF000000, 0xFFFFFFFF};
    /**
     * Hue stops for the sweep shader and for interpCircleColor: six equal 60-degree spans, closing
     * on red so that position 360 matches position 0.
     */
    private final int[] mCircleColors = new int[]{0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
            0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
    private Paint paintCircleRing;// 圆环画笔
    private Paint paintInnerColor;// 内颜色画笔
    private Paint paintSelecter;// 选中颜色画笔
    private Paint paintLine;// 线条画笔
    private float circleX;
    private float circleY;// 圆环色环的中心位置
    private float innerRadius;// 色环的内半径
    private float outerRadius;// 圆环色环的半径
    private float markPointX;
    private float markPointY;// 标记的坐标
    /**
     * Replaced by 10dp in onMeasure; innerRadius is always outerRadius minus this.
     */
    private int barWidth = 8;// 宽度

    private SeekBarColorPickerChangeListener mSeekBarColorPickerChangeListener;
    /**
     * Selected angle in whole degrees, measured clockwise from the top of the ring; onDraw reads
     * it to place the mark.
     */
    private int angle = 0;

    /**
     * When set, outgoing colours have each 255 channel lowered to 254, and incoming colours have
     * each 254 channel raised to 255.
     */
    private boolean isGizwitLight = false;//机智云的灯特殊处理

    public void setSeekBarColorPickerChangeListener(SeekBarColorPickerChangeListener mSeekBarColorPickerChangeListener) {
        this.mSeekBarColorPickerChangeListener = mSeekBarColorPickerChangeListener;
    }

    private static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    public ColorfulColorPicker(Context context) {
        super(context);
        init();
    }

    public ColorfulColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorfulColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // 初始化色环画笔
        paintCircleRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置是否抗锯齿
        paintCircleRing.setAntiAlias(true);
        // 设置画笔风格
        paintCircleRing.setStyle(Paint.Style.FILL);
        // 设置画笔笔刷宽度
        paintCircleRing.setStrokeWidth(30);

        // 内颜色画笔
        paintInnerColor = new Paint();
        // 设置画笔颜色
        paintInnerColor.setColor(0xFF00FF00);
        paintInnerColor.setAntiAlias(true);
        paintInnerColor.setStrokeWidth(5);

        // 选中颜色画笔
        paintSelecter = new Paint();
        // 设置画笔颜色
        paintSelecter.setColor(0xFFFFFFFF);
        paintSelecter.setAntiAlias(true);
        paintSelecter.setStrokeWidth(5);

        // 线条画笔
        paintLine = new Paint();
        // 设置画笔颜色
        paintLine.setColor(0xFF00FF00);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        barWidth = dp2px(getContext(), 10);
        this.width = this.getMeasuredWidth();
        this.height = this.getMeasuredHeight();
        // The radius comes from the smaller side so the ring fits both ways; the width brackets
        // below choose the margin and stroke width in pixels.
        int px = (width < height ? width : height);
        this.circleX = width / 2;
        this.circleY = height / 2;
        if (width <= 480) {
            paintCircleRing.setStrokeWidth(72);
            outerRadius = px / 2.0F - dp2px(getContext(), 30);
            innerRadius = outerRadius - barWidth;
        } else if (width > 480 && width <= 720) {
            paintCircleRing.setStrokeWidth(81);
            outerRadius = px / 2.0F - dp2px(getContext(), 45);
            innerRadius = outerRadius - barWidth;
        } else if (width > 720 && width <= 1080) {
            paintCircleRing.setStrokeWidth(144);
            outerRadius = px / 2.0F - dp2px(getContext(), 45);
            innerRadius = outerRadius - barWidth;

        } else {
            paintCircleRing.setStrokeWidth(180);
            outerRadius = px / 2.0F - dp2px(getContext(), 52);
            innerRadius = outerRadius - barWidth;
        }
        // 设置色环的渐变色
        SweepGradient gradient = new SweepGradient(this.circleX, this.circleY,
                mCircleColors, null);
        // SweepGradient starts at three o'clock and runs clockwise, which is why interpCircleColor
        // subtracts 90 from the top-based angle.
        paintCircleRing.setShader(gradient);
    }

    float frameRadius = 0;// 画独立颜色方块的半径（圆形）
    float change = 0;// 画独立颜色方块时，需要用到改变量。

    /**
     * Draws a disc of the selected colour at outerRadius + 100, then the gradient disc at
     * outerRadius + 80 on top, so only a 20px band of the selected colour stays visible around the
     * ring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 画内颜色色块
        canvas.drawCircle(circleX, circleY, outerRadius + 100, paintSelecter);
        // 画圆环色环
        canvas.drawCircle(circleX, circleY, outerRadius + 80, paintCircleRing);
        // 根据当前角度更新标记位置
        setInitMarkToXY(getAngle());
        setInitMarkToXY(getAngle());
        // frameRadius ends equal to barWidth in every bracket; only change varies with the width
        // bracket.
        if (width <= 480) {
            change = dp2px(getContext(), 7) / 2;
            frameRadius = outerRadius - innerRadius;
        } else if (width > 480 && width <= 720) {
            change = dp2px(getContext(), 10) / 2;
            frameRadius = outerRadius - innerRadius;
        } else if (width > 720 && width <= 1080) {
            change = dp2px(getContext(), 7) / 2;
            frameRadius = outerRadius - innerRadius;
        } else {
            change = dp2px(getContext(), 8) / 2;
            frameRadius = outerRadius - innerRadius;
        }
        super.onDraw(canvas);
    }

    // 初始化时，圆环色环的标记
    private void setInitMarkToXY(int angle) {
        // Places the mark at radius outerRadius + innerRadius / 1.85, using sine for x and minus
        // cosine for y, so angle 0 points straight up and angles grow clockwise; angle 90 gives
        // (circleX + r, circleY).
        markPointX = (float) (circleX + ((outerRadius + innerRadius / 1.85) * Math
                .sin(angle * Math.PI / 180)));
        markPointY = (float) (circleY - ((outerRadius + innerRadius / 1.85) * Math
                .cos(angle * Math.PI / 180)));
        invalidate();
    }

    /**
     * 滑动和控制事件
     *
     * @param event
     * @return
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        float y;
        // Every action is forwarded to moved, so a single tap also picks a colour; returning true
        // keeps this view receiving the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                x = event.getX();
                y = event.getY();
                moved(x, y, false);
                break;
            case MotionEvent.ACTION_MOVE:// 移动
                x = event.getX();
                y = event.getY();
                moved(x, y, false);
                break;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                moved(x, y, true);

                break;
            case MotionEvent.ACTION_CANCEL:

                // On cancel the parent may intercept touches again before the last position is
                // applied.
                getParent().requestDisallowInterceptTouchEvent(false);
                x = event.getX();
                y = event.getY();
                moved(x, y, true);
                break;

            default:
                break;
        }
        return true;
    }

    private boolean isMarkPointRange(float eventX, float eventY) {
        float markSize = dp2px(getContext(), 60);
        return (eventX > markPointX - markSize && eventX < markPointX + markSize)
                && (eventY > markPointY - markSize && eventY < markPointY + markSize);
    }

    /**
     * Turns a touch point into the selected colour, updates all three paints and the angle,
     * redraws and notifies the listener. A touch anywhere in the view is accepted, not only one on
     * the ring.
     */
    private void moved(float goalX, float goalY, boolean ifRing) {

        int pColor;

        // atan2(dx, circleY - goalY) gives the angle clockwise from the top because screen y grows
        // downward; subtracting PI/2 before cos and sin projects the touch onto a circle of radius
        // outerRadius.
        markPointX = (float) (circleX + (outerRadius * Math
                .cos(Math.atan2(goalX - circleX, circleY - goalY) - Math.PI / 2)));
        markPointY = (float) (circleY + (outerRadius * Math
                .sin(Math.atan2(goalX - circleX, circleY - goalY) - Math.PI
                        / 2)));

        // Adding 360 and then taking the remainder moves atan2's range of -180..180 into 0..360; a
        // touch straight below the centre gives 180 + 360 = 540, which becomes 180.
        float angle = (float) (Math.toDegrees(Math.atan2(goalX - circleX, circleY
                - goalY)) + 360);
        angle = (float) (angle % 360d);

        // 将[-180~180]或[0~360]统一为[0~360]
        if (angle < 0)
            angle = (float) (angle + (Math.PI * 2));
        // For angle 180 this yields 0xFF8000FF, halfway between magenta and blue.
        pColor = interpCircleColor(mCircleColors, angle);// 确定内颜色的颜色值

        //灯的颜色
        if (isGizwitLight) {
            int red = Color.red(pColor);
            int green = Color.green(pColor);
            int blue = Color.blue(pColor);
            // Only channels of exactly 255 change, so pure red is reported as 0xFFFE0000.
            pColor = Color.argb(255, red == 255 ? 254 : red, green == 255 ? 254 : green, blue == 255 ? 254 : blue);

        }

        // 内色盘赋色
        paintInnerColor.setColor(pColor);
        paintSelecter.setColor(pColor);
        paintLine.setColor(pColor);
        // Rounded, so an angle just under 360 can be stored as 360.
        this.angle = Math.round(angle);
        invalidate();
        if (mSeekBarColorPickerChangeListener != null) {
            // The colour is opaque, so toHexString gives eight digits and dropping the first two
            // leaves the RGB part; ffff0000 becomes #ff0000.
            String hexColor = Integer.toHexString(paintInnerColor.getColor());
            mSeekBarColorPickerChangeListener.onProgressChange(goalX, goalY, this, paintInnerColor.getColor(), "#" + hexColor.substring(2, hexColor.length()));
        }
    }

    /**
     * 计算指定的进度的在圆环上的颜色
     *
     * @param colors
     * @return 颜色值
     */
    private int interpCircleColor(int colors[], float unit) {
        // 将位置转换为0~360之间的一个值
        unit = unit - 90F;
        // Shifting by 90 aligns the top-based angle with the shader, which starts at three
        // o'clock; angle 90 becomes 0 and maps to colors[0].
        if (unit < 0F)
            unit = unit + 360F;
        // 计算在哪两个颜色之间
        float p = unit * (colors.length - 1) / 360;
        // unit stays below 360, so p stays below colors.length - 1 and round + 1 is still a valid
        // index. For example, unit 90 gives p = 1.5, which lands halfway between colors[1] and
        // colors[2].
        int round = (int) p;
        p = p - round;
        // 计算RGB值
        int c0 = colors[round];
        int c1 = colors[round + 1];
        // Each channel, alpha included, is interpolated on its own and packed back into ARGB.
        return ave(Color.alpha(c0), Color.alpha(c1), p) << 24
                | ave(Color.red(c0), Color.red(c1), p) << 16
                | ave(Color.green(c0), Color.green(c1), p) << 8
                | ave(Color.blue(c0), Color.blue(c1), p);
    }

    /**
     * Reverses interpCircleColor for colours with a single hue. The strongest channel picks the
     * pure primary, the middle channel gives the offset toward the neighbouring stop, and 90 is
     * added back for the top-based angle. For example, 0xFFFF0080 gives max red, mid blue, beg 0,
     * end 1 and deta (int)(128 / 255 * 60) = 30, so the result is 0 + 30 + 90 = 120.
     */
    private float fromColor2Degree(int color) {
        int per = 360 / (mCircleColors.length - 1);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Index 0 is blue, 1 green and 2 red, the same order as the byte positions in an ARGB int,
        // so max * 8 is that channel's shift.
        int[] rgb = {b, g, r};
        int min, mid, max;// 表示rgb中 数值最小的通道，数值中间的通道，数值最大的通道

        min = findMin(b, g, r);
        max = findMax(b, g, r);
        // The three indices add up to 3, so the middle one is whatever min and max leave.
        mid = 3 - min - max;

        int shouldBe = ((0xFF << max * 8)) + 0xFF000000;
        // With all channels equal, both helpers return 2, so greys map to 90, the red position.
        if (max == min)
            return 90;
        int beg = 0;
        int end = 0;

        // Finds beg, the index of the pure max primary, and end, the index of the stop that adds
        // the mid channel at full strength, scanning indices 0 to 4. Whether end lies before or
        // after beg decides if the offset is added or subtracted.
        for (int c = 0; c < mCircleColors.length - 2; c++) {
            if (mCircleColors[c] - shouldBe == 0) {
                beg = c;
            }
            if (mCircleColors[c] - shouldBe == (0xFF << mid * 8)) {
                end = c;
            }
        }

        int deta = (int) (rgb[mid] / 255f * per);
        float degree;
        if (beg < end) {
            degree = beg * per + deta;
        } else {
            // For example, 0xFF8000FF has max blue at beg 2 and mid red at magenta, end 1, so 120
            // - 30 = 90, which becomes 180 after the shift.
            degree = beg * per - deta;
        }
        degree += 90;
        // The largest value before wrapping is 4 * 60 + 60 + 90 = 390, which becomes 30.
        if (degree > 360) {
            degree -= 360;
        }

        return degree;
    }

    /**
     * Keeps only fully saturated colours, whose weakest channel is 0 and strongest is 255, and
     * returns them opaque. Anything else, including black, white and greys, gives 0, which no
     * opaque colour can equal.
     */
    private int colorFilter(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int[] rgb = {b, g, r};
        int min, max;// 表示rgb中 数值最小的通道，数值最大的通道

        min = findMin(b, g, r);
        max = findMax(b, g, r);

        if (rgb[min] == 0 && rgb[max] == 255) {
            return Color.argb(0xFF, rgb[2], rgb[1], rgb[0]);
        } else {
            return 0;
        }
    }

    /**
     * Returns the position 0, 1 or 2 of the largest argument; callers pass blue, green, red, so
     * the position indexes their rgb array. On a tie the later position wins.
     */
    private int findMax(int r, int g, int b) {
        if (r > g && r > b) {
            return 0;
        } else if (g > b) {
            return 1;
        } else {
            return 2;
        }

    }

    /**
     * Works like findMax for the smallest argument, with ties also going to the later position.
     */
    private int findMin(int r, int g, int b) {
        if (r < g && r < b) {
            return 0;
        } else if (g < b) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 获得中间色
     *
     * @param src    选择开始颜色的某个参数
     * @param dest   选择结束颜色的某个参数
     * @param p      百分比
     * @return 新的参数值
     */
    private int ave(int src, int dest, float p) {
        // Steps linearly from src toward dest; Math.round rounds halves up, so ave(255, 0, 0.5) is
        // 128.
        return src + Math.round(p * (dest - src));
    }

    private int getAngle() {
        return angle;
    }

    /**
     * Sets the selected colour and angle without notifying the listener or calling invalidate; a
     * colour rejected by colorFilter leaves the state unchanged.
     */
    public void setColorByInt(int color) {
        //灯的颜色
        if (isGizwitLight) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // Reverses the 254 substitution in moved so the colour can match a ring stop again.
            color = Color.argb(255, red == 254 ? 255 : red, green == 254 ? 255 : green, blue == 254 ? 255 : blue);
        }

        color = colorFilter(color);
        if (color == 0) {
            return;
        }

        paintInnerColor.setColor(color);
        paintSelecter.setColor(color);
        paintLine.setColor(color);
        this.angle = Math.round(fromColor2Degree(color));
    }


    /**
     * 设置颜色 #FF0000
     */
    public void setColorByhtmlRGB(String hex) {
        // Only '#' followed by six characters is accepted; non-hex digits make parseInt throw
        // NumberFormatException.
        if (hex.indexOf("#") != 0) {
            return;
        }
        if (hex.length() != 7) {
            return;
        }
        int color = Color.argb(0xFF, Integer.parseInt(hex.substring(1, 3), 16), Integer.parseInt(hex.substring(3, 5), 16), Integer.parseInt(hex.substring(5, 7), 16));

        //灯的颜色
        if (isGizwitLight) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            color = Color.argb(255, red == 254 ? 255 : red, green == 254 ? 255 : green, blue == 254 ? 255 : blue);
        }
        paintInnerColor.setColor(color);
        paintSelecter.setColor(color);
        paintLine.setColor(color);
        // Unlike setColorByInt, no saturation check runs here, so any colour reaches
        // fromColor2Degree.
        this.angle = Math.round(fromColor2Degree(color));

    }

    public boolean isGizwitLight() {
        return isGizwitLight;
    }

    public void setGizwitLight(boolean gizwitLight) {
        isGizwitLight = gizwitLight;
    }

    /**
     * Receives each colour chosen by touch, with the touch coordinates and the colour both as an
     * int and as #rrggbb.
     */
    public interface SeekBarColorPickerChangeListener {
        void onProgressChange(float x, float y, ColorfulColorPicker colorfulColorPicker, int color, String htmlRGB);
    }
}
