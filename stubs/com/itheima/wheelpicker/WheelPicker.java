package com.itheima.wheelpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for itheima's WheelPicker, which no registry here serves: a vertical wheel of text items
 * that the user drags or taps; the item in the middle is the selected one and is drawn highlighted.
 * Every item is ITEM_HEIGHT_DP (40dp) high and the wheel shows VISIBLE_ITEMS rows when wrap_content,
 * so dragging the finger up by N item heights moves the selection N items down the list.
 * When a drag or tap ends, the wheel snaps to the nearest item (or the tapped one) and reports it
 * through OnWheelChangeListener.onWheelSelected(position).
 */
public class WheelPicker extends View {

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private static final int ITEM_HEIGHT_DP = 40;
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int touchSlop;
    private final float textSize;
    private final List<String> items = new ArrayList<>();
    private OnWheelChangeListener listener;
    private float offset;// scroll offset in px: item i is in the middle when offset == i * itemHeight
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics()));
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        items.clear();
        for (Object item : data) items.add(String.valueOf(item));
        offset = Math.min(offset, maxOffset());
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private float maxOffset() {
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float textWidth = 0;
        for (String item : items) textWidth = Math.max(textWidth, paint.measureText(item));
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int selected = Math.round(offset / itemHeight);
        int first = Math.max(0, (int) ((offset - centerY) / itemHeight) - 1);
        int last = Math.min(items.size() - 1, (int) ((offset + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / centerY);
            boolean isSelected = i == selected;
            paint.setTextSize(isSelected ? textSize * 1.2f : textSize);
            paint.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setColor(isSelected ? 0xFF00FFE1 : 0xFFB0BAC8);
            paint.setAlpha(isSelected ? 255 : (int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(items.get(i), centerX, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    offset = Math.max(0, Math.min(maxOffset(), offset + lastY - event.getY()));
                    if (listener != null) listener.onWheelScrolled((int) offset);
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging || Math.abs(event.getY() - downY) > touchSlop) {
                    offset = Math.max(0, Math.min(maxOffset(), offset + lastY - event.getY()));
                    select(Math.round(offset / itemHeight));
                } else {
                    // a tap: select the item under the finger
                    select(Math.round((offset + event.getY() - getHeight() / 2f) / itemHeight));
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) select(Math.round(offset / itemHeight));
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int position) {
        position = Math.max(0, Math.min(items.size() - 1, position));
        offset = position * itemHeight;
        dragging = false;
        invalidate();
        if (listener != null) {
            listener.onWheelScrolled((int) offset);
            listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
            listener.onWheelSelected(position);
        }
    }
}
