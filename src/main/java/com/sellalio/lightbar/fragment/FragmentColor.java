/*
 * Lets the user pick, tune and dim a light colour, and turns each change into a command string
 * that is posted on the EventBus as an OrderEvent. The user works with twelve swatches, four
 * picker panels, an RGB popup with sliders and a brightness bar; every handler updates shared
 * fields and ends in refreshRGB_checkView. That method reconciles the selected swatch, picker
 * style, check marks and RGB readout, then calls sendOrder, which sends at most one order per 100
 * ms. Shared state is the selected index, the remembered custom slot, the style, the current hex
 * colour, the mutable colors array, brightness and the RGB components.
 */
package com.sellalio.lightbar.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shehuan.niv.NiceImageView;
import com.suke.widget.SwitchButton;
import com.sellalio.lightbar.R;
import com.sellalio.lightbar.entity.event.OrderEvent;
import com.sellalio.lightbar.utils.Lg;
import com.sellalio.lightbar.utils.OrderUtils;
import com.sellalio.lightbar.views.ColorfulColorPicker;
import com.sellalio.lightbar.views.GrayColorPicker;
import com.sellalio.lightbar.views.SeekBarColorPicker;
import com.sellalio.lightbar.views.YellowColorPicker;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 根据选择的颜色发送灯光控制指令
 */
public class FragmentColor extends Fragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_selector)
    ImageView ivSelector;
    @BindView(R.id.mSeekBarColorPicker)
    SeekBarColorPicker mSeekBarColorPicker;
    @BindView(R.id.llSeekBarColorPicker)
    PercentRelativeLayout llSeekBarColorPicker;
    @BindView(R.id.mGrayColorPicker)
    GrayColorPicker mGrayColorPicker;
    @BindView(R.id.llGrayColorPicker)
    PercentRelativeLayout llGrayColorPicker;
    @BindView(R.id.mColorfulColorPicker)
    ColorfulColorPicker mColorfulColorPicker;
    @BindView(R.id.llColorfulColorPicker)
    PercentRelativeLayout llColorfulColorPicker;
    @BindView(R.id.mYellowColorPicker)
    YellowColorPicker mYellowColorPicker;
    @BindView(R.id.llYellowColorPicker)
    PercentRelativeLayout llYellowColorPicker;

    /**
     * Picker style codes that the selector button cycles 1→2→3→4→1; refreshRGB_checkView shows the
     * one panel whose code matches currentSelectedStyle.
     */
    private static final int ICON_SEEKBAR = 1;
    private static final int ICON_COLORFUL = 2;
    private static final int ICON_YELLOW = 3;
    private static final int ICON_GRAY = 4;
    /**
     * CCT and W are swatch indices into colors, views and viewsCheck, not style codes; CCT has the
     * same value as ICON_GRAY, so the two sets must not be mixed up.
     */
    private static final int CCT = 4;
    private static final int W = 5;
    /**
     * Starts at the seekbar style, which matches the icon that initViews sets.
     */
    private int currentSelectedStyle = ICON_SEEKBAR;  //1：滑动；2：彩色；3：调节色温；4：灰色
    /**
     * Hex colour shown in the RGB readout and the popup; the popup sliders and buttons rebuild it
     * in lowercase with "%02x".
     */
    private String currentSelectedColor = "#F2C16F";
    /**
     * Index 0..11 into colors, views and viewsCheck: 0-3 are ll_color_1..4, 4 is CCT, 5 is W and
     * 6-11 are the classical swatches.
     */
    private int currentSelectedView = 0;

    /**
     * Both arrays are filled in initViews in the same order as colors, so one index addresses a
     * swatch, its check mark and its colour.
     */
    private NiceImageView[] views;
    private ImageView[] viewsCheck;
    /**
     * Picker and RGB edits write only entries 0-5; when a classical swatch (6-11) is selected, the
     * edit goes to the remembered custom slot, so entries 6-11 are only read.
     */
    private String[] colors = {
            "#F2C16F", "#EE00F5", "#54A8F1",
            "#7848FD", "#FFFD7C", "#CDCDCD",
            "#FFFF00", "#FFFFFF", "#00FFFF",
            "#FF0000", "#00FF00", "#0000FF"};

    @BindView(R.id.civ_color_1)
    NiceImageView civColor1;
    @BindView(R.id.ll_color_1)
    RelativeLayout llColor1;
    @BindView(R.id.iv_checked_1)
    ImageView ivChecked1;
    @BindView(R.id.civ_color_2)
    NiceImageView civColor2;
    @BindView(R.id.ll_color_2)
    RelativeLayout llColor2;
    @BindView(R.id.iv_checked_2)
    ImageView ivChecked2;
    @BindView(R.id.civ_color_3)
    NiceImageView civColor3;
    @BindView(R.id.ll_color_3)
    RelativeLayout llColor3;
    @BindView(R.id.iv_checked_3)
    ImageView ivChecked3;
    @BindView(R.id.civ_color_4)
    NiceImageView civColor4;
    @BindView(R.id.ll_color_4)
    RelativeLayout llColor4;
    @BindView(R.id.iv_checked_4)
    ImageView ivChecked4;
    @BindView(R.id.civ_color_5)
    NiceImageView civColor5;
    @BindView(R.id.ll_color_5)
    RelativeLayout llColor5;
    @BindView(R.id.iv_checked_5)
    ImageView ivChecked5;
    @BindView(R.id.civ_color_6)
    NiceImageView civColor6;
    @BindView(R.id.ll_color_6)
    RelativeLayout llColor6;
    @BindView(R.id.iv_checked_6)
    ImageView ivChecked6;
    @BindView(R.id.civ_classical_1)
    NiceImageView civClassical1;
    @BindView(R.id.ll_classical_1)
    RelativeLayout llClassical1;
    @BindView(R.id.iv_classical_1)
    ImageView ivClassical1;
    @BindView(R.id.civ_classical_2)
    NiceImageView civClassical2;
    @BindView(R.id.ll_classical_2)
    RelativeLayout llClassical2;
    @BindView(R.id.iv_classical_2)
    ImageView ivClassical2;
    @BindView(R.id.civ_classical_3)
    NiceImageView civClassical3;
    @BindView(R.id.ll_classical_3)
    RelativeLayout llClassical3;
    @BindView(R.id.iv_classical_3)
    ImageView ivClassical3;
    @BindView(R.id.civ_classical_4)
    NiceImageView civClassical4;
    @BindView(R.id.ll_classical_4)
    RelativeLayout llClassical4;
    @BindView(R.id.iv_classical_4)
    ImageView ivClassical4;
    @BindView(R.id.civ_classical_5)
    NiceImageView civClassical5;
    @BindView(R.id.ll_classical_5)
    RelativeLayout llClassical5;
    @BindView(R.id.iv_classical_5)
    ImageView ivClassical5;
    @BindView(R.id.civ_classical_6)
    NiceImageView civClassical6;
    @BindView(R.id.ll_classical_6)
    RelativeLayout llClassical6;
    @BindView(R.id.iv_classical_6)
    ImageView ivClassical6;
    @BindView(R.id.ll_classical_color)
    PercentLinearLayout llClassicalColor;

    @BindView(R.id.ll_modify_color)
    PercentLinearLayout llModifyColor;
    @BindView(R.id.ll_color_rgb)
    LinearLayout llColorRgb;

    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.iv_minusBrightness)
    ImageView ivMinusBrightness;
    @BindView(R.id.sb_brightness)
    SeekBar sbBrightness;
    @BindView(R.id.iv_addBrightness)
    ImageView ivAddBrightness;

    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.tv_green)
    TextView tvGreen;
    @BindView(R.id.tv_blue)
    TextView tvBlue;


    /**
     * Created lazily by showColorSelWindow and reused after that; onDestroyView only dismisses it.
     */
    private PopupWindow mRgbPopupWindow;
    /**
     * Popup content inflated in initViews; viewHolder binds its sliders and labels.
     */
    private View mPopuView;
    private ViewHolder viewHolder;


    /**
     * The order of the calls matters: views must be bound before initViews uses them, viewHolder
     * must exist before setListener wires its sliders, and the arrays must be filled before
     * initData and the first refresh read them.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_color, null);
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        setListener(contentView);
        initData();
        return contentView;
    }

    private void initViews() {
        // The switch is checked before setListener attaches its listener, so this call sends no
        // light-off order.
        btnSwitch.setChecked(true);
        mPopuView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_popoupwindow_rgb, null);
        viewHolder = new ViewHolder(mPopuView);
        // The selector always shows the icon of the style a tap will switch to; seekbar style
        // shows icon_colorful, because a tap moves to ICON_COLORFUL.
        ivSelector.setImageResource(R.mipmap.icon_colorful);
        views = new NiceImageView[]{civColor1, civColor2, civColor3, civColor4, civColor5, civColor6,
                civClassical1, civClassical2, civClassical3, civClassical4, civClassical5, civClassical6};
        viewsCheck = new ImageView[]{ivChecked1, ivChecked2, ivChecked3, ivChecked4, ivChecked5, ivChecked6,
                ivClassical1, ivClassical2, ivClassical3, ivClassical4, ivClassical5, ivClassical6};
    }


    /**
     * Paints every swatch with its colour and a fixed filter, then runs the first refresh, which
     * selects slot 0 and sends its colour as the first order.
     */
    @SuppressLint({"ResourceType"})
    private void initData() {
        for (int i = 0; i < colors.length; i++) {
            views[i].setMaskColor(Color.parseColor(colors[i]));
            views[i].setColorFilter(Color.parseColor("#53657D"));
        }
        refreshRGB_checkView();
    }



    /**
     * Brings the style, selector icon, check marks, RGB readout and visible picker panel into line
     * with currentSelectedView, then sends the selected swatch's colour; every user action ends up
     * here.
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void refreshRGB_checkView() {
        Lg.e("currentSelectedView:" + currentSelectedView + ",LastSelView:" + LastSelView);
        for (int i = 0; i < viewsCheck.length; i++) {
            viewsCheck[i].setVisibility(View.GONE);
            if (i == currentSelectedView) {
                viewsCheck[i].setVisibility(View.VISIBLE);
            }
        }
        // The RGB row is shown by default and hidden again only for the CCT and W slots, which are
        // tuned with the yellow and gray pickers.
        llColorRgb.setVisibility(View.VISIBLE);
        // Selecting W forces the gray picker and selecting CCT forces the yellow picker; the icon
        // again names the next style in the cycle.
        if (currentSelectedView == W) {
            currentSelectedStyle = ICON_GRAY;
            ivSelector.setImageResource(R.mipmap.icon_seekbar);
            llColorRgb.setVisibility(View.INVISIBLE);
        } else if (currentSelectedView == CCT) {
            currentSelectedStyle = ICON_YELLOW;
            ivSelector.setImageResource(R.mipmap.icon_gray);
            llColorRgb.setVisibility(View.INVISIBLE);
        } else if (LastSelView == W || LastSelView == CCT) {
            currentSelectedStyle = ICON_COLORFUL;
            ivSelector.setImageResource(R.mipmap.icon_yellow);
        }

        // Index 6..11 means a classical swatch. The readout then shows the remembered custom slot
        // LastSelView, and the style becomes colorful.
        if (currentSelectedView > 3 && (currentSelectedView != CCT && currentSelectedView != W)) {
            Lg.e("currentSelectedView:" + LastSelView);
            currentSelectedColor = colors[LastSelView];
            views[LastSelView].setMaskColor(Color.parseColor(colors[LastSelView]));
            views[LastSelView].setColorFilter(Color.parseColor("#53657D"));
            currentSelectedStyle = ICON_COLORFUL;
            ivSelector.setImageResource(R.mipmap.icon_yellow);
        } else {
            // Slots 0-5: the readout and mask follow the selected slot itself.
            Lg.e("currentSelectedView:" + currentSelectedView);
            currentSelectedColor = colors[currentSelectedView];
            views[currentSelectedView].setMaskColor(Color.parseColor(colors[currentSelectedView]));
            views[currentSelectedView].setColorFilter(Color.parseColor("#53657D"));
            // Re-selecting the remembered custom slot in yellow or gray style drops back to
            // colorful, but it leaves the seekbar style alone.
            if (LastSelView == currentSelectedView && currentSelectedStyle != ICON_SEEKBAR) {
                currentSelectedStyle = ICON_COLORFUL;
                ivSelector.setImageResource(R.mipmap.icon_yellow);
            }
        }
        // For "#F2C16F" the readout shows 242, 193 and 111.
        int color = Color.parseColor(currentSelectedColor);
        tvRed.setText(Color.red(color) + "");
        tvGreen.setText(Color.green(color) + "");
        tvBlue.setText(Color.blue(color) + "");
        // requireNonNull throws if the fragment is no longer attached to an activity. All four
        // panels are hidden first, so exactly one panel shows for styles 1-4.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llGrayColorPicker.setVisibility(View.GONE);
                llColorfulColorPicker.setVisibility(View.GONE);
                llSeekBarColorPicker.setVisibility(View.GONE);
                llYellowColorPicker.setVisibility(View.GONE);
                //1：滑动；2：彩色；3：调节色温；4：灰色
                switch (currentSelectedStyle) {
                    case ICON_GRAY:
                        llGrayColorPicker.setVisibility(View.VISIBLE);
                        break;
                    case ICON_YELLOW:
                        llYellowColorPicker.setVisibility(View.VISIBLE);
                        break;
                    case ICON_COLORFUL:
                        llColorfulColorPicker.setVisibility(View.VISIBLE);
                        break;
                    case ICON_SEEKBAR:
                        llSeekBarColorPicker.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Sends the selected slot's stored colour, not currentSelectedColor; for a classical
        // swatch these two can differ.
        sendOrder(colors[currentSelectedView]);
    }

    /**
     * 发送灯光指令
     * @param colors 颜色字符串
     */
    private void sendOrder(String colors) {
        // mLightness (0..100) is passed with the RGB components; the last two arguments are always
        // zero here.
        String value = OrderUtils.rgbWithLightSpeedModeHex(
                Color.red(Color.parseColor(colors)),
                Color.green(Color.parseColor(colors)),
                Color.blue(Color.parseColor(colors)),
                mLightness, 0, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Any deferred send is cancelled first, so a burst of changes sends only its latest
        // colour.
        mOrderHandler.removeCallbacksAndMessages(null);
        // Example: last send at t=1000 and a call at t=1030, so the send is deferred 70 ms. A
        // second call at t=1050 cancels that one and schedules itself 50 ms later. lastTouchTime
        // moves only when an event is actually posted.
        if (currentTimeMillis - lastTouchTime >= 100) {
            lastTouchTime = currentTimeMillis;
            OrderEvent orderEvent = new OrderEvent(value);
            EventBus.getDefault().post(orderEvent);
        } else {// 间隔太短的指令延后发送, 最后一条不丢弃
            // The retry calls sendOrder again, so it reads mLightness as it is when the delay
            // ends.
            mOrderHandler.postDelayed(() -> sendOrder(colors), 100 - (currentTimeMillis - lastTouchTime));
        }
    }

    private void setListener(View contentView) {
        // Switching off posts the off command directly, without the throttle; switching on resends
        // the selected swatch's colour.
        btnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!isChecked) {
                    String value = OrderUtils.lightOffHex();
                    OrderEvent orderEvent = new OrderEvent(value);
                    EventBus.getDefault().post(orderEvent);
                } else {
                    sendOrder(colors[currentSelectedView]);
                }
            }
        });
        // The four picker listeners work the same way. With a classical swatch selected, the
        // assignment inside the index moves the selection to LastSelView and stores the colour
        // there; otherwise the colour goes into the selected slot (0-5). The refresh then repaints
        // it and sends it.
        mSeekBarColorPicker.setSeekBarColorPickerChangeListener(new SeekBarColorPicker.SeekBarColorPickerChangeListener() {
            @Override
            public void onProgressChange(float x, float y
                    , SeekBarColorPicker colorPickerView
                    , int color, String hexStr) {
                currentSelectedColor = hexStr;
                if (currentSelectedView > 3 && (currentSelectedView != CCT && currentSelectedView != W))
                    colors[currentSelectedView = LastSelView] = hexStr; //change color of last selected custom slot, which becomes the selected one
                else
                    colors[currentSelectedView] = hexStr;
                refreshRGB_checkView();
                Log.e("SeekBarColorPicker", "toHexString:" + color + ","
                        + "采集结果：" + hexStr);
            }
        });

        // Same flow as the seekbar picker, fed by the gray picker.
        mGrayColorPicker.setSeekBarColorPickerChangeListener(new GrayColorPicker.SeekBarColorPickerChangeListener() {
            @Override
            public void onProgressChange(float x, float y
                    , GrayColorPicker colorPickerView
                    , int color, String hexStr) {
                currentSelectedColor = hexStr;
                if (currentSelectedView > 3 && (currentSelectedView != CCT && currentSelectedView != W))
                    colors[currentSelectedView = LastSelView] = hexStr; //change color of last selected custom slot, which becomes the selected one
                else
                    colors[currentSelectedView] = hexStr;
                refreshRGB_checkView();
                Log.e("GrayColorPicker", "toHexString:" + color + ","
                        + "采集结果：" + hexStr);
            }
        });
        // Same flow, fed by the yellow picker.
        mYellowColorPicker.setSeekBarColorPickerChangeListener(new YellowColorPicker.SeekBarColorPickerChangeListener() {
            @Override
            public void onProgressChange(float x, float y
                    , YellowColorPicker colorPickerView
                    , int color, String hexStr) {
                currentSelectedColor = hexStr;
                if (currentSelectedView > 3 && (currentSelectedView != CCT && currentSelectedView != W))
                    colors[currentSelectedView = LastSelView] = hexStr; //change color of last selected custom slot, which becomes the selected one
                else
                    colors[currentSelectedView] = hexStr;
                refreshRGB_checkView();
                Log.e("YellowColorPicker", "toHexString:" + color + ","
                        + "采集结果：" + hexStr);
            }
        });
        // Same flow, fed by the colorful picker.
        mColorfulColorPicker.setSeekBarColorPickerChangeListener(new ColorfulColorPicker.SeekBarColorPickerChangeListener() {
            @Override
            public void onProgressChange(float x, float y
                    , ColorfulColorPicker colorPickerView
                    , int color, String hexStr) {
                currentSelectedColor = hexStr;
                if (currentSelectedView > 3 && (currentSelectedView != CCT && currentSelectedView != W))
                    colors[currentSelectedView = LastSelView] = hexStr; //change color of last selected custom slot, which becomes the selected one
                else
                    colors[currentSelectedView] = hexStr;
                refreshRGB_checkView();
                Log.e("ColorfulColorPicker", "toHexString:" + color + ","
                        + "采集结果：" + hexStr);
            }
        });
        // Brightness is applied only when the drag ends, so a drag produces one order instead of
        // one per step.
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mLightness = seekBar.getProgress();
                refreshRGB_checkView();
            }
        });

        // Each RGB slider replaces one component, rebuilds the hex and calls modifyColor. When
        // modifyColor sets the bars back, they receive the values they already hold, so SeekBar
        // does not call this listener again.
        viewHolder.sbRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                redInt = progress;
                // For example, red 242, green 193 and blue 111 give "#f2c16f".
                currentSelectedColor = String.format("#%02x%02x%02x",redInt,greenInt,blueInt);
                modifyColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        viewHolder.sbGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                greenInt = progress;
                currentSelectedColor = String.format("#%02x%02x%02x",redInt,greenInt,blueInt);
                modifyColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        viewHolder.sbBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blueInt = progress;
                currentSelectedColor = String.format("#%02x%02x%02x",redInt,greenInt,blueInt);
                modifyColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The ± buttons share the fragment's onClick.
        viewHolder.ivMinusRed.setOnClickListener(this);
        viewHolder.ivAddRed.setOnClickListener(this);
        viewHolder.ivMinusGreen.setOnClickListener(this);
        viewHolder.ivAddGreen.setOnClickListener(this);
        viewHolder.ivMinusBlue.setOnClickListener(this);
        viewHolder.ivAddBlue.setOnClickListener(this);

    }

    /**
     * The popup is dismissed before unbinding, because it is not part of the fragment's view
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRgbPopupWindow != null) mRgbPopupWindow.dismiss();
        unbinder.unbind();
    }

    /**
     * Steps one component by 1, clamped to 0..255 (red at 255 stays at 255), then rebuilds the hex
     * and applies it like a slider move.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_minusRed:
                if (redInt > 0) {
                    redInt--;
                }
                break;
            case R.id.iv_addRed:
                if (redInt < 255) {
                    redInt++;
                }
                break;
            case R.id.iv_minusGreen:
                if (greenInt > 0) {
                    greenInt--;
                }
                break;
            case R.id.iv_addGreen:
                if (greenInt < 255) {
                    greenInt++;
                }
                break;
            case R.id.iv_minusBlue:
                if (blueInt > 0) {
                    blueInt--;
                }
                break;
            case R.id.iv_addBlue:
                if (blueInt < 255) {
                    blueInt++;
                }
                break;
        }

        // This runs after any click this listener receives; a click that matches no case still
        // reapplies the current colour.
        currentSelectedColor = String.format("#%02x%02x%02x",redInt,greenInt,blueInt);
        modifyColor();
    }



    /**
     * The selector steps the style and wraps from 4 back to ICON_SEEKBAR.
     */
    @OnClick({R.id.iv_selector, R.id.ll_color_rgb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_selector:
                currentSelectedStyle++;
                if (currentSelectedStyle == 5)
                    currentSelectedStyle = ICON_SEEKBAR;
                changeColorSelectorStyle();
                break;
            case R.id.ll_color_rgb:
                // modifyColor runs before the popup opens so that its sliders and labels already
                // show the current colour.
                modifyColor();
                showColorSelWindow();
                break;
        }
    }

    /**
     * Brightness buttons step mLightness by 1 within 0..100.
     */
    @OnClick({R.id.iv_minusBrightness, R.id.iv_addBrightness})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.iv_minusBrightness:
                if (mLightness > 0) {
                    mLightness--;
                }
                // setProgress from code does not trigger onStopTrackingTouch, so the refresh below
                // is needed to send the new brightness.
                sbBrightness.setProgress(mLightness);
                break;
            case R.id.iv_addBrightness:
                if (mLightness < 100) {
                    mLightness++;
                }
                sbBrightness.setProgress(mLightness);
                break;

        }
        refreshRGB_checkView();
    }

    /**
     * 改变控件状态
     */
    private void changeColorSelectorStyle() {
        //1：滑动；2：彩色；3：调节色温；4：灰色
        switch (currentSelectedStyle) {
            // Cycling styles moves the selection: yellow selects CCT, gray selects W, and colorful
            // or seekbar leave CCT or W for slot 0. For example, from slot 2 in seekbar style,
            // taps give colorful (slot 2), yellow (slot 4), gray (slot 5) and seekbar (slot 0).
            case ICON_COLORFUL:
                ivSelector.setImageResource(R.mipmap.icon_yellow);
                if (currentSelectedView == CCT || currentSelectedView == W)
                    currentSelectedView = 0;
                break;
            case ICON_YELLOW:
                ivSelector.setImageResource(R.mipmap.icon_gray);
                currentSelectedView = CCT;
                break;
            case ICON_SEEKBAR:
                if (currentSelectedView == CCT || currentSelectedView == W)
                    currentSelectedView = 0;
                ivSelector.setImageResource(R.mipmap.icon_colorful);
                break;
            case ICON_GRAY:
                ivSelector.setImageResource(R.mipmap.icon_seekbar);
                currentSelectedView = W;
                break;
        }
        refreshRGB_checkView();
    }

    /**
     * Holds the most recent custom slot 0..3; only onViewClicked1 assigns it, and only with a
     * value of 3 or less.
     */
    private int LastSelView = 0;
    @OnClick({R.id.ll_classical_1, R.id.ll_classical_2, R.id.ll_classical_3, R.id.ll_classical_4,
            R.id.ll_classical_5, R.id.ll_classical_6,
            R.id.ll_color_1, R.id.ll_color_2, R.id.ll_color_3, R.id.ll_color_4,
            R.id.ll_color_5, R.id.ll_color_6})
    public void onViewClicked1(View view) {
         // Before the switch, this records a custom slot that became current without a tap, such
         // as slot 0 set by changeColorSelectorStyle.
         LastSelView = currentSelectedView > 3 ? LastSelView : currentSelectedView;
        switch (view.getId()) {
            case R.id.ll_color_1:
                currentSelectedView = 0;
                break;
            case R.id.ll_color_2:
                currentSelectedView = 1;
                break;
            case R.id.ll_color_3:
                currentSelectedView = 2;
                break;
            case R.id.ll_color_4:
                currentSelectedView = 3;
                break;
            case R.id.ll_color_5:
                currentSelectedView = CCT;
                break;
            case R.id.ll_color_6:
                currentSelectedView = W;
                break;
            case R.id.ll_classical_1:
                currentSelectedView = 6;
                break;
            case R.id.ll_classical_2:
                currentSelectedView = 7;
                break;
            case R.id.ll_classical_3:
                currentSelectedView = 8;
                break;
            case R.id.ll_classical_4:
                currentSelectedView = 9;
                break;
            case R.id.ll_classical_5:
                currentSelectedView = 10;
                break;
            case R.id.ll_classical_6:
                currentSelectedView = 11;
                break;
        }
        // After the switch, a tap on a custom slot makes that slot the remembered one; CCT, W and
        // classical taps keep the old value.
        LastSelView =currentSelectedView > 3 ? LastSelView : currentSelectedView;
        refreshRGB_checkView();
    }

    /**
     * Binds the RGB popup's views; it is built once per view in initViews.
     */
    static class ViewHolder {
        @BindView(R.id.tv_headRed)
        TextView tvHeadRed;
        @BindView(R.id.iv_minusRed)
        ImageView ivMinusRed;
        @BindView(R.id.sb_red)
        SeekBar sbRed;
        @BindView(R.id.iv_addRed)
        ImageView ivAddRed;
        @BindView(R.id.tv_valueRed)
        TextView tvValueRed;
        @BindView(R.id.tv_headGreen)
        TextView tvHeadGreen;
        @BindView(R.id.iv_minusGreen)
        ImageView ivMinusGreen;
        @BindView(R.id.sb_green)
        SeekBar sbGreen;
        @BindView(R.id.iv_addGreen)
        ImageView ivAddGreen;
        @BindView(R.id.tv_valueGreen)
        TextView tvValueGreen;
        @BindView(R.id.tv_headBlue)
        TextView tvHeadBlue;
        @BindView(R.id.iv_minusBlue)
        ImageView ivMinusBlue;
        @BindView(R.id.sb_blue)
        SeekBar sbBlue;
        @BindView(R.id.iv_addBlue)
        ImageView ivAddBlue;
        @BindView(R.id.tv_valueBlue)
        TextView tvValueBlue;
        @BindView(R.id.login_root_layout)
        PercentRelativeLayout loginRootLayout;
        @BindView(R.id.iv_pp_color_tips)
        TextView ivPpColorTips;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Time of the last posted order, used by sendOrder's 100 ms throttle.
     */
    private long lastTouchTime = 0L;
    /**
     * Main-looper handler that holds at most one deferred sendOrder, because each call clears it
     * first.
     */
    private final Handler mOrderHandler = new Handler(Looper.getMainLooper());
    /**
     * Brightness 0..100 sent with every colour order; it starts at 50.
     */
    private int mLightness = 50;
    /**
     * RGB components 0..255, kept in step with currentSelectedColor by modifyColor.
     */
    private int redInt;
    private int greenInt;
    private int blueInt;
    /**
     * Parses currentSelectedColor into the components and pushes them into the popup's sliders,
     * labels and preview. It then stores the colour in the edited slot (with a classical swatch
     * selected, the selection moves to LastSelView first) and refreshes, which sends it.
     */
    @SuppressLint("SetTextI18n")
    private void modifyColor() {
        redInt = Color.red(Color.parseColor(currentSelectedColor));
        greenInt = Color.green(Color.parseColor(currentSelectedColor));
        blueInt = Color.blue(Color.parseColor(currentSelectedColor));

        // Pads single-digit hex: red 10 gives "0a". From "#F2C16F" the label tints are "#f20000",
        // "#00c100" and "#00006f".
        String redHex = Integer.toHexString(redInt).length() < 2 ? "0" + Integer.toHexString(redInt) : Integer.toHexString(redInt);
        String greenHex = Integer.toHexString(greenInt).length() < 2 ? "0" + Integer.toHexString(greenInt) : Integer.toHexString(greenInt);
        String blueHex = Integer.toHexString(blueInt).length() < 2 ? "0" + Integer.toHexString(blueInt) : Integer.toHexString(blueInt);
        String redColor = "#" + redHex + "0000";
        String greenColor = "#00" + greenHex + "00";
        String blueColor = "#0000" + blueHex;
        Lg.e("R:" + redColor + ",G:" + greenColor + ",B:" + blueColor);

        // These match the bars when called from their listeners, so the bars don't fire again.
        viewHolder.sbRed.setProgress(redInt);
        viewHolder.sbGreen.setProgress(greenInt);
        viewHolder.sbBlue.setProgress(blueInt);
        viewHolder.tvHeadRed.setTextColor(Color.parseColor(redColor));
        viewHolder.tvValueRed.setTextColor(Color.parseColor(redColor));
        viewHolder.tvValueRed.setText(redInt + "");
        viewHolder.tvHeadGreen.setTextColor(Color.parseColor(greenColor));
        viewHolder.tvValueGreen.setTextColor(Color.parseColor(greenColor));
        viewHolder.tvValueGreen.setText(greenInt + "");
        viewHolder.tvHeadBlue.setTextColor(Color.parseColor(blueColor));
        viewHolder.tvValueBlue.setTextColor(Color.parseColor(blueColor));
        viewHolder.tvValueBlue.setText(blueInt + "");
        viewHolder.ivPpColorTips.setBackgroundColor(Color.parseColor(currentSelectedColor));
        // Same slot rule as the picker listeners.
        if (currentSelectedView > 3 && (currentSelectedView != CCT && currentSelectedView != W))
            colors[currentSelectedView = LastSelView] = currentSelectedColor; //change color of last selected custom slot, which becomes the selected one
        else
            colors[currentSelectedView] = currentSelectedColor;
        refreshRGB_checkView();
    }

    /**
     * Toggles the RGB popup, centred in the window of llColorRgb; a second tap on the row
     * dismisses it.
     */
    @SuppressLint("SetTextI18n")
    private void showColorSelWindow() {
        // Focusable, so the popup takes input while it is shown.
        if (mRgbPopupWindow == null) {
            mRgbPopupWindow = new PopupWindow(mPopuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRgbPopupWindow.setFocusable(true);
            mRgbPopupWindow.setOutsideTouchable(false);
            mRgbPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (mRgbPopupWindow.isShowing()) {
            mRgbPopupWindow.dismiss();
        } else {
            mRgbPopupWindow.showAtLocation(llColorRgb, Gravity.CENTER, 0, 0);
        }

    }
}
