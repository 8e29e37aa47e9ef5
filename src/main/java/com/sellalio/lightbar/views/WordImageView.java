/*
 * Image view that draws its android:text label over the image, centred, in the main colour, bold
 * and at 10sp. The label is drawn only while the view is clickable. A view with no text shows just
 * the image.
 */
package com.sellalio.lightbar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.sellalio.lightbar.R;

/**
 * 占位图标的按钮：图标只是一个纯色形状（res/mipmap 的占位图），看不出按钮做什么，
 * 所以在它可点击时把 android:text 的文字写在图标中间。
 */
public class WordImageView extends AppCompatImageView {

    private final CharSequence word;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only android:text from the layout attributes. The TypedArray is recycled right
        // away, as the framework expects.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        word = a.getText(0);
        a.recycle();
        paint.setColor(ContextCompat.getColor(context, R.color.colorMain));
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (word != null && isClickable()) {
            // Baseline y is (height - ascent - descent) / 2, where ascent is negative. For a 40 px
            // view with ascent -10 and descent 3, the baseline is 23.5, which puts the text
            // between 13.5 and 26.5, centred on 20.
            canvas.drawText(word, 0, word.length(), getWidth() / 2f,
                    (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
