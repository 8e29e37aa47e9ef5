/*
 * A circular gray-level picker view. onMeasure centres a disc in the view and shades it with a
 * sweep gradient built from mCircleColors. A touch becomes an angle measured clockwise from 12
 * o'clock; that angle is blended along the same palette into a color, stored in three paints and
 * sent to the listener as an int and a "#rrggbb" string. The setters work the other way, turning a
 * color into an angle that onDraw uses to place the mark point. The centre and radii come from
 * onMeasure, so drawing and touch handling depend on a measure pass having run.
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

public class GrayColorPicker extends View
{
    private final int[] mCircleColors1 =
            {0xFFFF0000, 0xFFFFFFFF};
    /**
     * Palette shared by the ring's SweepGradient and by interpCircleColor, so a touch reports the
     * shade drawn under it. interpCircleColor needs at least two entries.
     */
    private final int[] mCircleColors =
            {0xFF000000, 0xFFFFFFFF};
    private final int[] mCircleColors2 =
            {
                    0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000
            };
    private Paint paintCircleRing;
    private Paint paintInnerColor;
    /**
     * Ring thickness in pixels. The 8 only holds until onMeasure replaces it with 10dp, and
     * innerRadius is outerRadius minus this value.
     */
    private int barWidth = 8;
    private float circleX;
    private float circleY;
    private float markPointX;
    private float markPointY;
    private float outerRadius;
    private float innerRadius;
    private int width;
    private int height;

    /**
     * Selected position in whole degrees, clockwise from 12 o'clock. moved writes it from touches,
     * the setters write it from fromColor2Degree, and onDraw turns it back into the mark point.
     */
    private int angle = 0;
    private Paint paintSelecter;
    private Paint paintLine;
    private SeekBarColorPickerChangeListener mSeekBarColorPickerChangeListener;
    // 颜色分量 255 与 254 互换
    private boolean isGizwitLight = false;
    float frameRadius = 0;
    float change = 0;

    public GrayColorPicker(Context context)
    {
        super(context);
        init();
    }

    public GrayColorPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GrayColorPicker(final Context context, AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        paintCircleRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCircleRing.setAntiAlias(true);
        paintCircleRing.setStyle(Paint.Style.FILL);
        paintCircleRing.setStrokeWidth(30);

        paintInnerColor = new Paint();
        paintInnerColor.setColor(Color.GREEN);
        paintInnerColor.setAntiAlias(true);
        paintInnerColor.setStrokeWidth(5);

        // paintSelecter also fills the large disc behind the ring, so the current pick shows
        // around the gradient once moved or a setter recolors it.
        paintSelecter = new Paint();
        paintSelecter.setColor(Color.WHITE);
        paintSelecter.setAntiAlias(true);
        paintSelecter.setStrokeWidth(5);

        paintLine = new Paint();
        paintLine.setColor(Color.GREEN);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(5);

    }

    /**
     * The disc radius comes from the shorter side, and the width bucket picks the ring stroke and
     * the inset from the edge. Example: a 720 x 1000 view falls in the second bucket, giving
     * outerRadius = 360 - 45dp and innerRadius 10dp less.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        barWidth = dp2px(getContext(), 10);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        int radius = (width > height) ? height : width;
        // Integer division, so an odd width such as 481 puts the centre at 240.
        circleX = width / 2;
        circleY = height / 2;

        if (width <= 480)
        {
            paintCircleRing.setStrokeWidth(72);
            outerRadius = radius / 2f - dp2px(getContext(), 30);
            innerRadius = outerRadius - barWidth;
        }
        else if (width > 480 && width <= 720)
        {
            paintCircleRing.setStrokeWidth(81);
            outerRadius = radius / 2f - dp2px(getContext(), 45);
            innerRadius = outerRadius - barWidth;
        }
        else if (width > 720 && width <= 1080)
        {
            paintCircleRing.setStrokeWidth(144);
            outerRadius = radius / 2f - dp2px(getContext(), 45);
            innerRadius = outerRadius - barWidth;
        }
        else
        {
            paintCircleRing.setStrokeWidth(180);
            outerRadius = radius / 2f - dp2px(getContext(), 52);
            innerRadius = outerRadius - barWidth;
        }

        // With null positions the palette is spread evenly, starting at 3 o'clock and running
        // clockwise. That start is why interpCircleColor subtracts 90 from a top-based angle.
        SweepGradient sweepGradient = new SweepGradient(circleX, circleY, mCircleColors, null);
        paintCircleRing.setShader(sweepGradient);
    }

    @Override protected void onDraw(Canvas canvas)
    {
        // The selected color fills a disc 100px past outerRadius, and the gradient disc 80px past
        // it is drawn on top, leaving a 20px rim of the current color.
        canvas.drawCircle(circleX, circleY, outerRadius + 100, paintSelecter);
        canvas.drawCircle(circleX, circleY, outerRadius + 80, paintCircleRing);
        // Rebuilds the mark point from the stored angle, so a color set through a setter shows on
        // the next draw.
        setInitMarkToXY(getAngle());
        setInitMarkToXY(getAngle());
        if (width <= 480)
        {
            change = dp2px(getContext(), 7) / 2;
            frameRadius = outerRadius - innerRadius;
        }
        else if (width > 480 && width <= 720)
        {
            change = dp2px(getContext(), 10) / 2;
            frameRadius = outerRadius - innerRadius;
        }
        else if (width > 720 && width <= 1080)
        {
            change = dp2px(getContext(), 7) / 2;
            frameRadius = outerRadius - innerRadius;
        }
        else
        {
            change = dp2px(getContext(), 8) / 2;
            frameRadius = outerRadius - innerRadius;
        }
        super.onDraw(canvas);
    }

    /**
     * Places the mark on a circle of radius outerRadius + innerRadius / 1.85, using sin for x and
     * minus cos for y: the same clockwise-from-top convention moved uses. For angle 90 the mark
     * sits right of the centre. It then requests another draw.
     */
    private void setInitMarkToXY(int angle)
    {
        // angle*pi/180表示每单位的弧度，弧度＝角度*pi/180°
        markPointX = (float) (circleX + (outerRadius + innerRadius / 1.85) * Math.sin(angle * Math.PI / 180));
        markPointY = (float) (circleY - (outerRadius + innerRadius / 1.85) * Math.cos(angle * Math.PI / 180));
        invalidate();
    }

    /**
     * Always returns true, so the view keeps the whole gesture. Down, move, up and cancel all
     * reposition the mark and report a color.
     */
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: moved(x, y, false); break;
            case MotionEvent.ACTION_UP: moved(x, y, true); break;
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept touches again once the gesture is cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                moved(x, y, true);
                break;
        }

        return true;
    }

    /**
     * True only when the point lies strictly inside a square of 60dp half-width centred on the
     * mark point: a box test, not a circle.
     */
    private boolean isMarkPointRange(float x, float y)
    {
        final float MARK_RANGE = dp2px(getContext(), 60);
        if ((x > markPointX - MARK_RANGE && x < markPointX + MARK_RANGE))
        {
            return y > markPointY - MARK_RANGE && y < markPointY + MARK_RANGE;
        }
        else
        {
            return false;
        }
    }

    /**
     * Runs on every call whether or not the touch is on the ring: it updates the paints and angle,
     * redraws and notifies the listener.
     */
    private void moved(float x, float y, boolean isTouchUp)
    {
        // atan2(dx, -dy) measures clockwise from 12 o'clock. Subtracting pi/2 moves the origin to
        // 3 o'clock for cos and sin, so the mark lands at distance outerRadius in the touch
        // direction.
        markPointX = (float) (circleX + outerRadius * (Math.cos(
                Math.atan2(x - circleX, circleY - y) - Math.PI / 2)));
        markPointY = (float) (circleY + outerRadius * (Math.sin(
                Math.atan2(x - circleX, circleY - y) - Math.PI / 2)));

        // atan2 gives -180..180, and adding 360 then taking the remainder folds it into 0..360.
        // Example: a touch straight left gives -90 + 360 = 270.
        float angle = (float) (Math.toDegrees(Math.atan2(x - circleX, circleY - y)) + 360);
        angle = angle % 360f;
        if (angle < 0)
        {
            angle += 2 * Math.PI;
        }
        int color = interpCircleColor(mCircleColors, angle);
        // Channels at 255 are reported as 254, with alpha forced to 255. The setters map 254 back
        // to 255, so a reported color returns to the same position.
        if (isGizwitLight)
        {
            int redValue = Color.red(color);
            int blueValue = Color.blue(color);
            int greenValue = Color.green(color);
            redValue = redValue == 255 ? 254 : redValue;
            blueValue = blueValue == 255 ? 254 : blueValue;
            greenValue = greenValue == 255 ? 254 : greenValue;
            color = Color.argb(255, redValue, greenValue, blueValue);
        }
        paintInnerColor.setColor(color);
        paintSelecter.setColor(color);
        paintLine.setColor(color);
        this.angle = Math.round(angle);
        invalidate();

        if (mSeekBarColorPickerChangeListener != null)
        {
            // Alpha is 0xFF here, so toHexString yields eight lowercase digits, and dropping the
            // first two leaves rrggbb: 0xFF404040 gives #404040.
            String colorRGB = Integer.toHexString(paintInnerColor.getColor());
            mSeekBarColorPickerChangeListener.onProgressChange(x, y, this,
                    paintInnerColor.getColor(),
                    "#" + colorRGB.substring(2, colorRGB.length()));
        }
    }

    /**
     * Shifting by 90 and wrapping aligns the angle with the gradient's 3 o'clock start; p is the
     * position along the palette segments, i the segment and the remainder the blend. unit stays
     * below 360, so i is at most length - 2 and colors[i + 1] exists. Example: 180 becomes 90, p =
     * 0.25, each channel round(0.25 * 255) = 64.
     */
    private int interpCircleColor(int colors[], float unit)
    {
        unit -= 90;

        if (unit < 0)
        {
            unit = unit + 360;
        }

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
     * For a gray, findMax and findMin both return 2, and the angle is 90 plus the level scaled to
     * 360, wrapped. Level 64 gives 180.35, which the callers round to 180, matching
     * interpCircleColor; levels 0 and 255 both land on 90.
     */
    private float fromColor2Degree(int color)
    {
        int everyInnerColorAngle = 360 / (mCircleColors.length - 1);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int rgb[] = new int[]{blue, green, red};
        int min = findMin(blue, green, red);
        int max = findMax(blue, green, red);
        int iHigh = max * 8;
        int baseColor = (0xFF << iHigh) - 0xFF000000;
        if (max == min)
        {
            return (90 + red * 360f / 255) % 360;
        }

        // j is the middle channel's index. With the two-entry palette the loop runs zero times,
        // both indices stay 0 and the result is 90 minus that channel scaled to 360. Example:
        // #FF8000 gives 90 - 180 = -90.
        int j = 3 - max - min;
        int downInnerColorIndex = 0;
        int upInnerColorIndex = 0;
        for (int i = 0; i < mCircleColors.length - 2; i++)
        {
            if (mCircleColors[i] - baseColor == 0)
            {
                downInnerColorIndex = i;
            }
            if (mCircleColors[i] - baseColor == (0xFF << (j * 8)))
            {
                upInnerColorIndex = i;
            }
        }
        int everyColorAngle = (int) (rgb[j] / 255f * everyInnerColorAngle);

        float angle =
                downInnerColorIndex < upInnerColorIndex ? everyColorAngle + downInnerColorIndex *
                        everyInnerColorAngle :
                        downInnerColorIndex * everyInnerColorAngle - everyColorAngle;
        float angle1 = angle + 90;
        if (angle1 > 360)
        {
            angle1 = angle1 - 360;
        }
        return angle1;
    }

    //过滤无法到达的颜色
    private int colorFilter(int color)
    {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int rgb[] = new int[]{blue, green, red};
        int min = findMin(blue, green, red);
        int max = findMax(blue, green, red);

        return rgb[min] == rgb[max] ? Color.argb(255, rgb[2], rgb[1], rgb[0]) : 0;
    }

    /**
     * Rounded linear blend from s to d: s 0, d 255, p 0.25 gives 64.
     */
    private int ave(int s, int d, float p)
    {
        return s + Math.round(p * (d - s));
    }

    /**
     * Scales by the display density and truncates the fraction.
     */
    private static int dp2px(Context context, float dipValue)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    private int getAngle()
    {
        return angle;
    }

    public void setSeekBarColorPickerChangeListener(
            SeekBarColorPickerChangeListener mSeekBarColorPickerChangeListener)
    {
        this.mSeekBarColorPickerChangeListener = mSeekBarColorPickerChangeListener;
    }

    /**
     * Moves the selection without notifying the listener, and colorFilter makes non-gray colors
     * return early. Nothing is invalidated here, so the new angle shows on the next draw.
     */
    public void setColorByInt(int color)
    {
        if (isGizwitLight)
        {
            int redValue = Color.red(color);
            int blueValue = Color.blue(color);
            int greenValue = Color.green(color);
            redValue = redValue == 254 ? 255 : redValue;
            blueValue = blueValue == 254 ? 255 : blueValue;
            greenValue = greenValue == 254 ? 255 : greenValue;
            color = Color.argb(255, redValue, greenValue, blueValue);
        }

        //颜色过滤
        if ((color = colorFilter(color)) == 0)
        {
            return;
        }

        paintInnerColor.setColor(color);
        paintSelecter.setColor(color);
        paintLine.setColor(color);
        angle = Math.round(fromColor2Degree(color));
    }

    /**
     * Accepts only '#' followed by exactly six characters. Unlike setColorByInt it skips
     * colorFilter, so any color reaches fromColor2Degree. Non-hex digits make Integer.parseInt
     * throw NumberFormatException, and a null string fails at indexOf.
     */
    public void setColorByhtmlRGB(String htmlRGB)
    {
        if (htmlRGB.indexOf("#") != 0)
        {
            return;
        }

        if ((htmlRGB = htmlRGB.substring(1, htmlRGB.length())).length() != 6)
        {
            return;
        }

        int color = Color.argb(0xFF, Integer.parseInt(htmlRGB.substring(0, 2), 16),
                Integer.parseInt(htmlRGB.substring(2, 4), 16),
                Integer.parseInt(htmlRGB.substring(4, 6), 16));
        if (isGizwitLight)
        {
            int redValue = Color.red(color);
            int blueValue = Color.blue(color);
            int greenValue = Color.green(color);
            redValue = redValue == 254 ? 255 : redValue;
            blueValue = blueValue == 254 ? 255 : blueValue;
            greenValue = greenValue == 254 ? 255 : greenValue;
            color = Color.argb(255, redValue, greenValue, blueValue);
        }

        paintInnerColor.setColor(color);
        paintSelecter.setColor(color);
        paintLine.setColor(color);
        angle = Math.round(fromColor2Degree(color));
    }

    public boolean isGizwitLight()
    {
        return isGizwitLight;
    }

    public void setGizwitLight(boolean gizwitLight)
    {
        isGizwitLight = gizwitLight;
    }

    /**
     * Returns the index of the largest argument. Index 0 wins only when strictly largest, and ties
     * otherwise fall to 2 unless index 1 is strictly larger: (5, 5, 1) gives 1, and three equal
     * values give 2.
     */
    private int findMax(int rgb0, int rgb1, int rgb2)
    {
        if (rgb0 > rgb1 && rgb0 > rgb2)
        {
            return 0;
        }
        if (rgb1 > rgb2)
        {
            return 1;
        }
        return 2;
    }

    /**
     * Mirror of findMax for the smallest value. Three equal values also give 2, which
     * fromColor2Degree relies on to detect a gray.
     */
    private int findMin(int rgb0, int rgb1, int rgb2)
    {
        if (rgb0 < rgb1 && rgb0 < rgb2)
        {
            return 0;
        }
        if (rgb1 < rgb2)
        {
            return 1;
        }
        return 2;
    }

    /**
     * Receives each touch-driven change: touch coordinates, the view, the color int and the same
     * color as a lowercase #rrggbb string.
     */
    public interface SeekBarColorPickerChangeListener
    {
        void onProgressChange(float x, float y, GrayColorPicker seekBarColorPicker, int color,
                String colorRGB);
    }
}
