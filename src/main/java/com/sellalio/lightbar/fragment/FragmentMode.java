/*
 * Lets the user pick a light effect mode, speed and brightness, and posts each change as an
 * OrderEvent command built by OrderUtils. The mode comes from a wheel of names loaded from a
 * string array. Speed and brightness come from seek bars and plus/minus buttons. All three are
 * kept in fields that every send reads. Sends go through one throttle that delays commands
 * arriving within 200 ms of the last one instead of dropping them, so the last value still goes
 * out. A command with the default values is sent as soon as the view is created.
 */
package com.sellalio.lightbar.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.itheima.wheelpicker.WheelPicker;
import com.sellalio.lightbar.R;
import com.sellalio.lightbar.entity.event.OrderEvent;
import com.sellalio.lightbar.utils.Lg;
import com.sellalio.lightbar.utils.OrderUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentMode extends Fragment {

    @BindView(R.id.wp_mode)
    WheelPicker wpMode;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.sb_speed)
    SeekBar sbSpeed;
    @BindView(R.id.tv_brightness)
    TextView tvBrightness;
    @BindView(R.id.sb_brightness)
    SeekBar sbBrightness;
    @BindView(R.id.iv_minusSpeed)
    ImageView ivMinusSpeed;
    @BindView(R.id.iv_addSpeed)
    ImageView ivAddSpeed;
    @BindView(R.id.iv_minusBrightness)
    ImageView ivMinusBrightness;
    @BindView(R.id.iv_addBrightness)
    ImageView ivAddBrightness;
    private Unbinder unbinder;
    /**
     * Mode names from R.array.style; wheel position i stands for mode i + 1.
     */
    private String[] modes;
    /**
     * Time of the last posted order; sendOrder reads it to decide whether to send now or
     * reschedule.
     */
    private long lastTouchTime = 0;
    /**
     * Main-looper handler that holds at most one deferred sendOrder, because every call clears it
     * before deciding.
     */
    private final Handler mOrderHandler = new Handler(Looper.getMainLooper());
    private int mLightness = 50;
    private int mSpeed = 50;
    /**
     * Modes are numbered from 1 as the wheel position plus one; values 9 through 20 lock
     * brightness.
     */
    private int mMode = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mode, null);
        unbinder = ButterKnife.bind(this, view);
        modes = getResources().getStringArray(R.array.style);
        initViews();
        setListener();
        // Sends the defaults (brightness 50, mode 1, speed 50) so a command goes out as soon as
        // the screen opens, before any input.
        sendOrder();
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void setListener() {
        wpMode.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Wheel positions start at 0, while modes start at 1.
                int mode = position + 1;
                Lg.e("onWheelSelected:" + mode);
                mMode = mode;
                sendOrder();
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Speed is read only when the thumb is released, so a drag sends one command
                // rather than one per step.
                int speed = seekBar.getProgress();
                mSpeed = speed;
                tvSpeed.setText(speed + "");
                sendOrder();
            }
        });
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // In modes 9 to 20 the release is ignored: the thumb may have moved, but
                // mLightness, the label and the sent value keep the old brightness.
                if (mMode >= 9 && mMode <= 20) return;
                int lightness = seekBar.getProgress();
                mLightness = lightness;
                tvBrightness.setText(lightness + "");
                sendOrder();
            }
        });
    }

    private void sendOrder() {
        // The command is built from the current fields at each call, so a deferred call sends the
        // newest values, not those present when it was scheduled.
        String hex = OrderUtils.rgbWithLightSpeedModeHex(0, 0, 0, mLightness, mMode, mSpeed);
        long currentTime = System.currentTimeMillis();
        // Clearing pending callbacks first makes rapid calls collapse into a single deferred send.
        mOrderHandler.removeCallbacksAndMessages(null);
        if (currentTime - lastTouchTime < 200) {// 间隔太短的指令延后发送, 最后一条不丢弃
            // Waits out the rest of the window: with the last send at t=1000 and a call at t=1150,
            // the call is rescheduled after 50 ms, when the check passes.
            mOrderHandler.postDelayed(this::sendOrder, 200 - (currentTime - lastTouchTime));
            return;
        }
        lastTouchTime = currentTime;
        EventBus.getDefault().post(new OrderEvent(hex));
    }

    private void initViews() {
        List<String> data = Arrays.asList(modes);
        wpMode.setData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_minusSpeed, R.id.iv_addSpeed, R.id.iv_minusBrightness, R.id.iv_addBrightness})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minusSpeed:
                // Buttons step by one and clamp to 0..100. setProgress does not fire
                // onStopTrackingTouch, so the labels and the send are done below.
                if (mSpeed > 0) mSpeed--;
                sbSpeed.setProgress(mSpeed);
                break;
            case R.id.iv_addSpeed:
                if (mSpeed < 100) mSpeed++;
                sbSpeed.setProgress(mSpeed);
                break;
            case R.id.iv_minusBrightness:
                // Brightness buttons are inert in modes 9 to 20 and return before the labels are
                // refreshed or anything is sent.
                if (mMode >= 9 && mMode <= 20) return;
                if (mLightness > 0) mLightness--;
                sbBrightness.setProgress(mLightness);
                break;
            case R.id.iv_addBrightness:
                if (mMode >= 9 && mMode <= 20) return;
                if (mLightness < 100) mLightness++;
                sbBrightness.setProgress(mLightness);
                break;
        }
        // Both labels are refreshed whichever button was pressed, then the change goes through the
        // throttle.
        tvSpeed.setText(mSpeed + "");
        tvBrightness.setText(mLightness + "");
        sendOrder();
    }
}
