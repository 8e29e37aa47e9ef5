/*
 * Turns live microphone volume into light-colour commands and shows the volume on an arc gauge and
 * a wave line. Voice levels arrive as VoiceEvent on the main thread through EventBus. Each level
 * is compared with the previous one, and a jump larger than a threshold derived from the
 * sensitivity seek bar posts an OrderEvent carrying the command for one of seven colours. A
 * special level marks the end of recording; it hides the wave and mutes events for a short time
 * afterwards. The mic and wave icons only toggle selected states, and the subscription and view
 * bindings are set up in onCreateView and undone in onDestroyView.
 */
package com.sellalio.lightbar.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.entity.event.OrderEvent;
import com.sellalio.lightbar.entity.event.VoiceEvent;
import com.sellalio.lightbar.utils.Lg;
import com.sellalio.lightbar.utils.OrderUtils;
import com.sellalio.lightbar.views.Progress.ArcProgress;
import com.sellalio.lightbar.views.Progress.OnTextCenter;

import java.util.Objects;

import jaygoo.widget.wlv.WaveLineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMic extends Fragment {

    @BindView(R.id.iv_inMic)
    ImageView ivInMic;
    @BindView(R.id.iv_outMic)
    ImageView ivOutMic;
    @BindView(R.id.mProgressBar)
    ArcProgress mProgressBar;
    @BindView(R.id.iv_wave)
    ImageView ivWave;
    @BindView(R.id.ll_inMic)
    LinearLayout llInMic;
    @BindView(R.id.ll_outMic)
    LinearLayout llOutMic;
    @BindView(R.id.rg_style)
    RadioGroup rgStyle;
    @BindView(R.id.sb_sensitivity)
    SeekBar sbSensitivity;
    @BindView(R.id.tv_sensitivity)
    TextView tvSensitivity;
    private Unbinder unbinder;
    /**
     * Both flags are read only by refreshViews, which turns them into the selected state of the
     * icons; neither changes what is sent.
     */
    private boolean isInnerMic = true;
    private boolean isWaveOn = true;
    private int currentStyle = 0;
    /**
     * Overwritten at every voice event from mProgress, so 14 holds only until the first event
     * arrives.
     */
    private int mSensitivity = 14;
    public WaveLineView waveLineView;
    /**
     * Palette indexed by the volume jump modulo its length of 7, so a jump of 10 picks index 3,
     * MAGENTA.
     */
    private int[] colors = {
            Color.RED,
            Color.GREEN,
            Color.CYAN,
            Color.MAGENTA,
            Color.WHITE,
            Color.YELLOW,
            Color.BLUE,
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mic, null);
        // Paired with unregister in onDestroyView; voice events can arrive as soon as the view
        // exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        setListener();
        return view;
    }

    private void setListener() {
        rgStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_0:
                        currentStyle = 0;
                        break;
                    case R.id.rb_1:
                        currentStyle = 1;
                        break;
                    case R.id.rb_2:
                        currentStyle = 2;
                        break;
                    case R.id.rb_3:
                        currentStyle = 3;
                        break;
                }
            }
        });
        sbSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the stored value changes here; the threshold is recomputed from it when the
                // next voice event arrives.
                mProgress = progress;
                tvSensitivity.setText(progress + "");
                Lg.e("mSensitivity:" + mSensitivity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initViews(View view) {
        // The wave view is looked up directly rather than through the ButterKnife bindings, so
        // unbind does not clear it.
        waveLineView = view.findViewById(R.id.waveLineView);
        waveLineView.setLineColor(Color.parseColor("#00ffe1"));
        waveLineView.setBackGroundColor(0);
        // Placeholder level shown until the first voice event sets the real one.
        mProgressBar.setProgress(30);
        mProgressBar.setOnCenterDraw(new OnTextCenter(Objects.requireNonNull(getActivity()), R.mipmap.mic_icon, null, Color.CYAN, 80));
        refreshViews();
    }

    /**
     * Previous voice level; the difference from it, not the level itself, decides whether a colour
     * is sent.
     */
    private int lastVoice = 0;
    /**
     * Time of the last posted order, used by sendOrder to drop orders closer than 100 ms apart.
     */
    private long lastTouchTime = 0;
    /**
     * Seek bar sensitivity: 0 disables sending, and larger values lower the threshold.
     */
    private int mProgress = 50;

    /**
     * Time the stop marker was last seen; events within 200 ms after it are ignored.
     */
    long stopTime = 0;

    /**
     * 声音波动大于由灵敏度 mProgress 算出的阈值时触发改变颜色
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceEvent event) {
        long currentTime = System.currentTimeMillis();
        // Returns before lastVoice is updated, so the first level after a restart is compared with
        // the last level before the stop.
        if (event.getVoice() == -10086) {// -10086 表示录音已停止
            waveLineView.stopAnim();
            waveLineView.setVisibility(View.GONE);
            stopTime = System.currentTimeMillis();
            return;
        }
        // Drops levels that trail in just after the stop marker so they do not restart the wave.
        if (currentTime - stopTime < 200) return;
        // The integer threshold shrinks as sensitivity grows: mProgress 50 gives (100 - 50) / 7 =
        // 7, and mProgress 100 gives 0, so any change sends a colour.
        mSensitivity = (100 - mProgress) / colors.length;
        int dx = Math.abs(event.getVoice() - lastVoice);
        // The comparison is strict: with threshold 7, a jump of 7 sends nothing and a jump of 8
        // does.
        if (dx > mSensitivity && mProgress != 0) {
            // The colour index comes from the jump size: going from level 20 to 30 gives dx 10,
            // and 10 % 7 = 3, MAGENTA.
            sendOrder(colors[dx % colors.length]);
        }
        lastVoice = event.getVoice();
        // The gauge colour uses the same index even when no order is sent; the null check skips
        // drawing once unbind has cleared the bound fields.
        if (mProgressBar != null) {
            mProgressBar.setUpdateColor(colors[dx % colors.length]);
            mProgressBar.setProgress(event.getVoice());
            mProgressBar.setOnCenterDraw(new OnTextCenter(Objects.requireNonNull(getActivity()), R.mipmap.mic_icon, null, Color.CYAN, 80));
            waveLineView.setVolume(event.getVoice());
            waveLineView.startAnim();
            waveLineView.setVisibility(View.VISIBLE);
        }
    }

    private void sendOrder(int color) {
        // Splits the colour into its red, green and blue channels and passes them, with 255 and
        // two zeros in the remaining arguments, to build the command string.
        String hex = OrderUtils.rgbWithLightSpeedModeHex(Color.red(color), Color.green(color), Color.blue(color), 255, 0, 0);
        long currentTime = System.currentTimeMillis();
        // Orders within 100 ms of the previous one are dropped outright, not deferred, so fast
        // level swings send at most about ten colours a second.
        if (currentTime - lastTouchTime < 100) return;
        lastTouchTime = currentTime;
        EventBus.getDefault().post(new OrderEvent(hex));
    }

    private void refreshViews() {
        ivWave.setSelected(isWaveOn);
        if (isInnerMic) {
            ivInMic.setSelected(true);
            ivOutMic.setSelected(false);
        } else {
            ivInMic.setSelected(false);
            ivOutMic.setSelected(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        waveLineView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        waveLineView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes first so that no voice event reaches the wave view after release or the
        // bound fields after unbind.
        EventBus.getDefault().unregister(this);
        waveLineView.stopAnim();
        waveLineView.release();
        unbinder.unbind();
    }

    /**
     * Each branch flips or sets one flag and redraws the icon states; no order is sent from here.
     */
    @OnClick({R.id.iv_wave, R.id.ll_inMic, R.id.ll_outMic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wave:
                isWaveOn = !isWaveOn;
                refreshViews();
                break;
            case R.id.ll_inMic:
                isInnerMic = true;
                refreshViews();
                break;
            case R.id.ll_outMic:
                isInnerMic = false;
                refreshViews();
                break;
        }
    }
}
