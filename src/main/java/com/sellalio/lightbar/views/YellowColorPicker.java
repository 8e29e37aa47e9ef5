/*
 * Draws a disc whose fill sweeps from yellow to white around the centre, and lets the user pick a
 * colour by touch. Each touch point becomes an angle measured clockwise from 12 o'clock. moved
 * shifts that angle by 90 degrees to match the gradient's start, interpolates the colour,
 * optionally lowers full channels to 254, stores the angle, repaints, and reports the colour to
 * the listener as an int and as a "#rrggbb" string. setColorByInt and setColorByhtmlRGB run the
 * other way, turning a colour back into that angle through fromColor2Degree. onMeasure must run
 * before drawing or touch handling, because it sets the centre and the radii that both use.
 */
package com.sellalio.lightbar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class YellowColorPicker extends View {
    /**
     * Two-stop table shared by the ring shader, the touch interpolation and the colour-to-angle
     * conversion. With two stops, the whole 360 degrees is one yellow-to-white segment.
     */
    private final int[] mCircleColors = new int[]{0xFFFFFF00, 0xFFFFFFFF};
    private final int[] mCircleColors2 = new int[]{0xFF000000, 0xFFFFFFFF};
    private final int[] mCircleColors1 = new int[]{0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
    private Paint paintCircleRing,paintInnerColor, paintSelecter, paintLine;
    private int width, height;
    private int barWidth = 8;

    private float markPointX;
    private float markPointY;

    /**
     * Selected position in whole degrees, clockwise from 12 o'clock; rounding can yield 360 as
     * well as 0.
     */
    private int angle = 0;
    /**
     * When set, picked colours have each channel of 255 lowered to 254, and colours passed in have
     * each 254 raised back to 255.
     */
    private boolean isGizwitLight =false;
    private float outerRadius;
    private float innerRadius;
    private float circleX, circleY;


    private SeekBarColorPickerChangeListener mSeekBarColorPickerChangeListener;

    float frameRadius =0;
    float change =0;
    public YellowColorPicker(Context context) {
        super(context);
        init();
    }

    public YellowColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YellowColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paintCircleRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCircleRing.setAntiAlias(true);
        paintCircleRing.setStyle(Paint.Style.FILL);
        paintCircleRing.setStrokeWidth(30);

        paintInnerColor = new Paint();
        paintInnerColor.setColor(0xFF00FF00);
        paintInnerColor.setAntiAlias(true);
        paintInnerColor.setStrokeWidth(5);

        paintSelecter = new Paint();
        paintSelecter.setColor(0xFFFFFFFF);
        paintSelecter.setAntiAlias(true);
        paintSelecter.setStrokeWidth(5);

        paintLine = new Paint();
        paintLine.setColor(0xFF00FF00);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        barWidth = dp2px(getContext(),10);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // The radius is based on the shorter side so the disc fits. For example, a 1080x1920 view
        // at density 3 falls in the 720 to 1080 bucket, giving outerRadius 540 - 135 = 405 and
        // innerRadius 405 - 30 = 375.
        int measure = width>height?height:width;
        circleX = width/2;
        circleY = height/2;
        if(width <= 480) {
            paintCircleRing.setStrokeWidth(72);
            outerRadius = measure / 2.0F - dp2px(getContext(),30);
            innerRadius = outerRadius - barWidth;

        }else if (width > 480 && width <= 720) {
            paintCircleRing.setStrokeWidth(81);
            outerRadius = measure / 2.0F - dp2px(getContext(),45);
            innerRadius = outerRadius - barWidth;

        }else if (width > 720 && width <= 1080) {
            paintCircleRing.setStrokeWidth(144);
            outerRadius = measure / 2.0F - dp2px(getContext(),45);
            innerRadius = outerRadius - barWidth;

        } else {
            paintCircleRing.setStrokeWidth(180);
            outerRadius = measure / 2.0F - dp2px(getContext(),52);
            innerRadius = outerRadius - barWidth;
        }

        // With null positions the two colours spread evenly. Android's sweep starts at 3 o'clock
        // and runs clockwise, so yellow sits at 3 o'clock and white is reached at the end of the
        // full turn.
        SweepGradient gradient = new SweepGradient(circleX, circleY, mCircleColors, null); // 角度渐变

        paintCircleRing.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picked colour is held in paintSelecter, so this larger disc shows it as a 20 px band
        // around the gradient disc drawn over it.
        canvas.drawCircle(circleX, circleY, outerRadius+100, paintSelecter);//选中
        canvas.drawCircle(circleX, circleY, outerRadius+80, paintCircleRing);//基圆
        setInitMarkToXY(getAngle());
        setInitMarkToXY(getAngle());
        if(width <= 480) {
            // dp2px returns an int, so the halving is integer division: 7 dp at density 3 is 21
            // px, giving 10.
            change = dp2px(getContext(),7) / 2;
            frameRadius = outerRadius-innerRadius;
        }else if (width > 480 && width <= 720) {
            change = dp2px(getContext(),10) / 2;
            frameRadius = outerRadius-innerRadius;
        }else if (width > 720 && width <= 1080) {
            change = dp2px(getContext(),7) / 2;
            frameRadius = outerRadius-innerRadius;
        } else {
            change = dp2px(getContext(),8) / 2;
            frameRadius = outerRadius-innerRadius;
        }
        super.onDraw(canvas);
    }

    /**
     * Places the mark in the direction of angle, clockwise from 12 o'clock, at radius outerRadius
     * + innerRadius/1.85. At 90 degrees it lands straight right of the centre, with y equal to
     * circleY.
     */
    private void setInitMarkToXY(int angle) {
        markPointX = (float) (circleX + (outerRadius + innerRadius/1.85) * sin(angle * PI / 180));
        markPointY = (float) (circleY -  (outerRadius + innerRadius/1.85) * cos(angle * PI / 180));

        invalidate();
    }

    /**
     * Every gesture action is routed to moved, and true is returned so the view keeps receiving
     * the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float moveX = event.getX();
        float moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved(moveX, moveY, false);
                break;
            case MotionEvent.ACTION_MOVE:
                moved(moveX, moveY, false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // On cancel, the parent is allowed to intercept touches again.
                getParent().requestDisallowInterceptTouchEvent(false);
                moved(moveX, moveY, true);
                break;
            case MotionEvent.ACTION_UP:
                moved(moveX, moveY, true);
                break;
        }

        return true;
    }

    private boolean isMarkPointRange(float moveX, float moveY) {
        float inRange = dp2px(getContext(), 60);
        if (moveX > markPointX - inRange && moveX < markPointX + inRange) {
            if (moveY > markPointY - inRange && moveY < markPointY + inRange) {
                return true;
            }
        }
        return false;
    }

    private void moved(float moveX, float moveY, boolean up) {
        // Subtracting PI/2 turns the clockwise-from-12 angle into the screen angle that cos and
        // sin expect, so the mark lands on the outer radius in the finger's direction.
        markPointX = (float) (circleX + outerRadius * cos(atan2(moveX - circleX, circleY - moveY) - PI / 2));
        markPointY = (float) (circleY + outerRadius * sin(atan2(moveX - circleX, circleY - moveY) - PI / 2));

        // 求出手指所在坐标的角度，12点方向作为0点
        double angle = (float) (Math.toDegrees(Math.atan2(moveX - circleX, circleY - moveY)) + 360) ;
        angle %= 360.0;
        if (angle < 0) {
             angle += 2 * PI;
        }
        //求出颜色
        int pickerColor = interpCircleColor(mCircleColors, (float) angle);
        // Each channel is checked separately, so pure yellow FFFF00 becomes FEFE00.
        if (isGizwitLight()) {
            int red = Color.red(pickerColor);
            int green = Color.green(pickerColor);
            int blue = Color.blue(pickerColor);
            if (red == 255)
                red = 254;
            if (green == 255)
                green = 254;
            if (blue == 255)
                blue = 254;
            pickerColor = Color.argb(255, red, green, blue);
        }

        paintInnerColor.setColor(pickerColor);  // 为内指示圆设置颜色
        paintSelecter.setColor(pickerColor);  // 为内指示线设置颜色
        paintLine.setColor(pickerColor);  // 为内指示线设置颜色
        this.angle = Math.round((float) angle);

        invalidate();

        if (mSeekBarColorPickerChangeListener != null) { // 切换回调监听
            // Alpha here is always 255, so the hex string has eight digits, and dropping the first
            // two leaves "rrggbb".
            String hexString = Integer.toHexString(paintInnerColor.getColor());
            mSeekBarColorPickerChangeListener.onProgressChange(moveX,moveY,this, paintInnerColor.getColor(), "#" + hexString.substring(2, hexString.length()));
        }
    }

    /**
     * Truncates toward zero: 10 dp at density 2.75 gives 27 px.
     */
    private static int dp2px(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    private int interpCircleColor(int[] colors, float unit) {
        // Moves the zero from 12 o'clock to 3 o'clock, where the sweep gradient starts, and wraps
        // the result into [0, 360): 30 becomes 300.
        unit = (unit - 90) < 0 ? (unit - 90 + 360) : (unit - 90);

        // The integer part picks the segment and the fraction picks the blend within it. Because
        // unit stays below 360, i stays below colors.length - 1, so i + 1 is in range.
        float p = unit * (colors.length - 1) / 360;
        int i = (int) p;
        p -= i;

        int c0 = colors[i];
        int c1 = colors[i + 1];
        int a = ave(Color.alpha(c0), Color.alpha(c1), p);
        int r = ave(Color.red(c0), Color.red(c1), p);
        int g = ave(Color.green(c0), Color.green(c1), p);
        int b = ave(Color.blue(c0), Color.blue(c1), p);

        return Color.argb(a, r, g, b);
    }

    /**
     * Inverts the touch mapping for yellow-to-white colours. The blue channel's share of 255 gives
     * the angle past the 3 o'clock start, then 90 is added to return to the 12 o'clock base. For
     * 0xFFFFFF40, 64/255*360 truncates to 90, and the result is 180, matching the touch example.
     */
    private float fromColor2Degree(int color) {
        int N = 360 / (mCircleColors.length - 1);  // 每段区间角度的大小
        float degree = 0;
        int red = Color.red(color); // 获取R，G，B颜色值
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Passing blue, green, red in that order makes the indexes from findMin and findMax
        // address this array: 0 is blue, 1 is green, 2 is red.
        int[] array = {blue, green, red};
        int minI = findMin(blue, green, red);    // r, g, b中最小值的下标
        int maxI = findMax(blue, green, red);    // r, g, b中最大值的下标
        // For a yellow-to-white colour maxI is 2, so this is 0x00FF0000 - 0x01000000, which is
        // 0xFFFF0000 as an int.
        int filter = (0xFF << maxI * 8) - 0x01000000;     // 将颜色填充至标准数据位数进行比较

        // When all channels are equal, as for white, both finders return the same index and 90 is
        // returned directly.
        if (maxI == minI) {  // 三基色分量只有一个时特殊处理
            return 90;
        }

        // 三基色重叠需要排除
        int unChanged = 3 - maxI - minI;  //获取r, g, b中数值不变的分量 [0,1,2]

        int beg = 0, end = 0;    // 渐变区间的起始点
        // With the two-entry mCircleColors the condition is i < 0, so the body is skipped. beg and
        // end stay 0, which sends degree down the beg <= end branch.
        for (int i = 0; i < mCircleColors.length - 2; i++) {
            if ((mCircleColors[i] - filter) == 0) {   //在与数据同通道的数据表中匹配直线端点数据位置
                beg = i;
            }
            if ((mCircleColors[i] - filter) == (0xFF << unChanged * 8)) {
                end = i;
            }
        }

        // 计算角度
        int curPro = (int) (array[minI] / 255.0f * N);  // 黄到白渐变中只有最小的分量(蓝)在变
        if (beg <= end) {      //区间渐变方向判断
            degree = beg * N + curPro;   // 终点位于起点右边
        } else {
            degree = beg * N - curPro;
        }
        // Wraps values past 360 back into range: blue 254 gives 358 + 90 = 448, returned as 88.
        degree = degree + 90;
        if (degree > 360)
            degree = degree - 360;
        return degree;
    }

    /**
     * Keeps only colours with red and green at 255, returned opaque. An opaque colour is never 0,
     * so 0 signals rejection to setColorByInt.
     */
    private int colorFilter(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int[] array = {blue, green, red};
        if (array[1] == 255 && array[2] == 255) {// 黄到白: 红绿满值
            return Color.argb(255, array[2], array[1], array[0]);
        }
        return 0;
    }

    // 获取r, g, b中最大值的下标
    private int findMax(int r, int g, int b) {
        // Ties go to the later index, so three equal inputs return 2.
        if (r > g) {
            if (r > b) {
                return 0;
            } else {
                return 2;
            }
        } else {
            if (g > b) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    // 获取r, g, b中最小值的下标
    private int findMin(int r, int g, int b) {
        // Uses the same tie rule as findMax: equal inputs return 2.
        if (r < g) {
            if (r < b) {
                return 0;
            } else {
                return 2;
            }
        } else {
            if (g < b) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Linear blend rounded to the nearest int: s 0, d 255 and p 0.25 give 64.
     */
    private int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }

    private int getAngle() {
        return angle;
    }

    public interface SeekBarColorPickerChangeListener {
        /**
         * x and y are the raw touch coordinates; htmlRGB is lowercase "#rrggbb" without alpha.
         */
        void onProgressChange(float x,float y, YellowColorPicker colorPicker, int color, String htmlRGB);
    }

    public void setSeekBarColorPickerChangeListener(SeekBarColorPickerChangeListener listener) {
        mSeekBarColorPickerChangeListener = listener;
    }

    /**
     * Colours rejected by colorFilter leave the view unchanged. Accepted colours set all three
     * paints and the stored angle.
     */
    public void setColorByInt(int color) {
        if (isGizwitLight()) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (red == 254)
                red = 255;
            if (green == 254)
                green = 255;
            if (blue == 254)
                blue = 255;
            color = Color.argb(255, red, green, blue);
        }
        int colorFilter = colorFilter(color);
        if (colorFilter == 0)
            return;
        paintInnerColor.setColor(colorFilter);
        paintSelecter.setColor(colorFilter);
        paintLine.setColor(colorFilter);
        angle = Math.round(fromColor2Degree(colorFilter));
    }

    /**
     * Accepts only "#" followed by six characters; Integer.parseInt throws NumberFormatException
     * if any pair isn't hex. Unlike setColorByInt, this path skips colorFilter, so colours outside
     * the yellow-to-white range reach fromColor2Degree.
     */
    public void setColorByhtmlRGB(String htmlRGB) {
        if (htmlRGB.indexOf("#") != 0)
            return;
        if (htmlRGB.length() != 7)
            return;
        int r = Integer.parseInt(htmlRGB.substring(1, 3), 16);
        int g = Integer.parseInt(htmlRGB.substring(3, 5), 16);
        int b = Integer.parseInt(htmlRGB.substring(5, 7), 16);
        int color = Color.argb(255,r,g,b);
        if (isGizwitLight()) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (red == 254)
                red = 255;
            if (green == 254)
                green = 255;
            if (blue == 254)
                blue = 255;
            color = Color.argb(255, red, green, blue);
        }
        paintInnerColor.setColor(color);  // 为内指示圆设置颜色
        paintSelecter.setColor(color);  // 为内指示线设置颜色
        paintLine.setColor(color);  // 为内指示线设置颜色
        angle = Math.round(fromColor2Degree(color));
    }

    public boolean isGizwitLight() {
        return isGizwitLight;
    }

    public void setGizwitLight(boolean gizwitLight) {
        isGizwitLight = gizwitLight;
    }

}
