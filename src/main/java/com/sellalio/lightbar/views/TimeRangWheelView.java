/*
 * Builds two NumberPicker wheels side by side: hours 0 to 23 and minutes 0 to 59, each labelled as
 * a two-digit number followed by a unit string from resources. Each wheel has its own
 * WheelListener, which reports a change at once when the wheel is idle. Changes made during a
 * scroll are held until the wheel stops. Every report goes through notifyTimeChange, which sends
 * the text labels of both wheels to the listener.
 */
package com.sellalio.lightbar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.sellalio.lightbar.R;

/**
 * 时间选择滚轮：小时（0~23）和分钟（0~59）两个滚轮，显示值带单位（如 "07h"、"30min"）。
 * 滚轮停在某个值上时回调 onChangeTime(小时+单位, 分钟+单位)，数字两位、无空格。
 */
public class TimeRangWheelView extends LinearLayout {

    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private TimeChangeListener mTimeChangeListener;

    public TimeRangWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mHourPicker = addWheel(23, context.getString(R.string.Hour));
        mMinutePicker = addWheel(59, context.getString(R.string.Min));
    }

    private NumberPicker addWheel(int max, String unit) {
        String[] values = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            // Pads single digits to two characters: with unit "h", i=7 gives "07h" and i=12 gives
            // "12h".
            values[i] = (i < 10 ? "0" + i : String.valueOf(i)) + unit;
        }
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // The array holds max+1 entries, one for each value in the 0..max range set above.
        picker.setDisplayedValues(values);
        // 只用滚轮选择，不弹出键盘输入
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        WheelListener listener = new WheelListener();
        picker.setOnValueChangedListener(listener);
        picker.setOnScrollListener(listener);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * 滚动中的变化先记下，滚轮停下后再回调一次
     */
    private class WheelListener implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
        private int scrollState = SCROLL_STATE_IDLE;
        private boolean changed = false;

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // A change made while idle, such as a tap, is reported at once and clears any pending
            // flag.
            if (scrollState == SCROLL_STATE_IDLE) {
                changed = false;
                notifyTimeChange();
            } else {
                changed = true;
            }
        }

        @Override
        public void onScrollStateChange(NumberPicker view, int state) {
            scrollState = state;
            // A fling across several values gives one report, made when the wheel stops, with the
            // final value.
            if (state == SCROLL_STATE_IDLE && changed) {
                changed = false;
                notifyTimeChange();
            }
        }
    }

    private void notifyTimeChange() {
        if (mTimeChangeListener != null) {
            // The minimum is 0, so getValue() is also the index into the displayed labels.
            mTimeChangeListener.onChangeTime(mHourPicker.getDisplayedValues()[mHourPicker.getValue()],
                    mMinutePicker.getDisplayedValues()[mMinutePicker.getValue()]);
        }
    }

    /**
     * 设置滚轮的当前时间（不回调）
     */
    public void resetTime(int hour, int minute) {
        mHourPicker.setValue(hour);
        mMinutePicker.setValue(minute);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setTimeChangeListener(TimeChangeListener listener) {
        mTimeChangeListener = listener;
    }

    public interface TimeChangeListener {
        void onChangeTime(String hour, String minute);

        void onFinishInput();
    }
}
