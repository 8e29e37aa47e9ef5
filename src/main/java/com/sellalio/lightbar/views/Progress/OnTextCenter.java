/*
 * Center painter for ArcProgress that draws either a tinted icon or a line of text on the arc's
 * center. The constructor decides once which mode applies; draw then runs on each ArcProgress
 * redraw with the current center and progress.
 */
package com.sellalio.lightbar.views.Progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 圆弧中间的内容：有图标（iconRes != 0）时画用 color 着色、边长 size 像素的图标，
 * 否则画文字 text（为 null 时画进度值），颜色 color，字号 size 像素
 */
public class OnTextCenter implements ArcProgress.OnCenterDraw {
    private final Drawable icon;
    private final String text;
    private final int size;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OnTextCenter(Context context, int iconRes, String text, int color, int size) {
        this.text = text;
        this.size = size;
        if (iconRes != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, iconRes);
            if (drawable != null) {
                // mutate gives this drawable its own state, so the color filter does not tint
                // other uses of the same resource.
                drawable = drawable.mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            // If the resource cannot be loaded, icon stays null and text mode is used.
            icon = drawable;
        } else {
            icon = null;
        }
        textPaint.setColor(color);
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas, RectF rectF, float x, float y, float strokeWidth, int progress) {
        if (icon != null) {
            int half = size / 2;
            // Square of side size centered on (x, y): size 48 at (200, 150) gives bounds 176, 126,
            // 224, 174.
            icon.setBounds((int) x - half, (int) y - half, (int) x - half + size, (int) y - half + size);
            icon.draw(canvas);
        } else {
            String str = text != null ? text : String.valueOf(progress);
            // Ascent is negative, so subtracting the mean of descent and ascent lowers the
            // baseline until the glyphs are vertically centered; ascent -30 and descent 8 put the
            // baseline at y + 11.
            canvas.drawText(str, x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
