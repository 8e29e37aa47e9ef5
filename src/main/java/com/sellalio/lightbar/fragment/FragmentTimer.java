/*
 * Lets the user set a daily turn-on schedule and a turn-off schedule, each with an on/off switch,
 * seven day check boxes and a time shown as HH:mm text. Changes to these are turned into an order
 * string and posted on the default EventBus as an OrderEvent. Views are bound with ButterKnife in
 * onCreateView; initViews then gathers the day boxes into arrays and inflates the popup holding
 * the time wheel, and setListener wires the wheel and the switches. All handlers share the day
 * arrays, the bit strings and the isOpen, isClose and isSelOpen flags, and each ends in sendOrder,
 * which reads the current open or close time back from the text views.
 */
package com.sellalio.lightbar.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.suke.widget.SwitchButton;
import com.sellalio.lightbar.R;
import com.sellalio.lightbar.entity.event.OrderEvent;
import com.sellalio.lightbar.utils.Lg;
import com.sellalio.lightbar.utils.OrderUtils;
import com.sellalio.lightbar.utils.TypeUtil;
import com.sellalio.lightbar.views.TimeRangWheelView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FragmentTimer extends Fragment {
    @BindView(R.id.btn_switch_open)
    SwitchButton btnSwitchOpen;
    @BindView(R.id.ll_open_time)
    LinearLayout llOpenTime;
    @BindView(R.id.btn_switch_close)
    SwitchButton btnSwitchClose;
    @BindView(R.id.ll_close_time)
    LinearLayout llCloseTime;
    @BindView(R.id.cb_open11)
    CheckBox cbOpen11;
    @BindView(R.id.cb_open12)
    CheckBox cbOpen12;
    @BindView(R.id.cb_open13)
    CheckBox cbOpen13;
    @BindView(R.id.cb_open14)
    CheckBox cbOpen14;
    @BindView(R.id.cb_open15)
    CheckBox cbOpen15;
    @BindView(R.id.cb_open16)
    CheckBox cbOpen16;
    @BindView(R.id.cb_open17)
    CheckBox cbOpen17;
    @BindView(R.id.cb_close11)
    CheckBox cbClose11;
    @BindView(R.id.cb_close12)
    CheckBox cbClose12;
    @BindView(R.id.cb_close13)
    CheckBox cbClose13;
    @BindView(R.id.cb_close14)
    CheckBox cbClose14;
    @BindView(R.id.cb_close15)
    CheckBox cbClose15;
    @BindView(R.id.cb_close16)
    CheckBox cbClose16;
    @BindView(R.id.cb_close17)
    CheckBox cbClose17;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    private static final int CHANGE_OPEN_STATE = 1;
    private static final int CHANGE_CLOSE_STATE = 2;

    /**
     * Selected days per schedule, index 0 to 6 in the same order as the cb_open11..17 and
     * cb_close11..17 boxes; the click handlers toggle them.
     */
    private boolean[] mOpenDays = new boolean [7];
    private boolean[] mCloseDays = new boolean [7];
    /**
     * Placeholders, replaced in initViews once the bound boxes exist.
     */
    private CheckBox[] mOpenCheckBoxes = new CheckBox[7];
    private CheckBox[] mCloseCheckBoxes = new CheckBox[7];
    private TimeRangWheelView tTimeRangWheelView;
    /**
     * Enable flags of the two schedules; sendOrder prepends each one as the leading bit.
     */
    private boolean isOpen = false;
    private boolean isClose = false;
    /**
     * Chooses which schedule the shared time wheel edits: true for the open time, false for the
     * close time. It is set just before the popup is shown.
     */
    private boolean isSelOpen = false;
    /**
     * Seven characters, one per day, with day index 0 rightmost; both start with no day selected.
     */
    private String bitOpenString = "0000000";
    private String bitCloseString = "0000000";

    private PopupWindow mTimePopupWindow;
    private View mPopuView;
    /**
     * Fallback units; onCreateView replaces them with the localized strings that setListener
     * strips from the wheel's hour and minute text.
     */
    private String hourUnit = "时";
    private String minuteUnit = "分";

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timer, null);
        // Binding must come before initViews, which reads the bound check boxes, and initViews
        // must come before setListener, which uses the wheel that initViews creates.
        unbinder = ButterKnife.bind(this, view);
        // requireNonNull makes a detached fragment fail here with NullPointerException.
        hourUnit = Objects.requireNonNull(getActivity()).getString(R.string.Hour);
        minuteUnit = Objects.requireNonNull(getActivity()).getString(R.string.Min);
        Lg.e("hourUnit:" + hourUnit + ",minuteUnit:" + minuteUnit);
        initViews();
        setListener();
        return view;
    }

    private void setListener() {
        tTimeRangWheelView.setTimeChangeListener(new TimeRangWheelView.TimeChangeListener() {
            @Override
            public void onChangeTime(String hourText, String minuteText) {
                // Strips the unit suffix before parsing; if the text carries a different suffix,
                // parseInt throws NumberFormatException. Example: hour 7 and minute 5 give
                // "07:05", the same HH:mm form that showDateSelWindow and sendOrder split on the
                // colon.
                int hour = Integer.parseInt(hourText.replace(hourUnit, ""));
                int min = Integer.parseInt(minuteText.replace(minuteUnit, ""));
                String timeString = (hour > 9 ? hour : "0" + hour) + ":" + (min > 9 ? min : "0" + min);
                Lg.e("isSelOpen:" + isSelOpen + ",hourText:" + hourText + ",minuteText:" + minuteText);
                // isSelOpen, set when the popup was opened, routes the value to the open or the
                // close time, and the matching order is sent right away.
                if (isSelOpen) {
                    tvOpenTime.setText(timeString);
                    sendOrder(true);
                } else {
                    tvCloseTime.setText(timeString);
                    sendOrder(false);
                }
            }

            @Override
            public void onFinishInput() {

            }
        });
        // The switch listeners only record the new state; the order carries it as the leading flag
        // bit.
        btnSwitchOpen.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isOpen = isChecked;
                sendOrder(true);
            }
        });
        btnSwitchClose.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isClose = isChecked;
                sendOrder(false);
            }
        });
    }

    private void initViews() {
        // Array order sets the day index: cbOpen11 is index 0 and cbOpen17 is index 6.
        mOpenCheckBoxes = new CheckBox[]{cbOpen11, cbOpen12, cbOpen13, cbOpen14, cbOpen15,
                cbOpen16, cbOpen17};

        mCloseCheckBoxes = new CheckBox[]{cbClose11, cbClose12, cbClose13, cbClose14, cbClose15,
                cbClose16, cbClose17};
        // The popup content is inflated once here and reused each time the PopupWindow is shown.
        mPopuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popoupwindow_time, null);
        tTimeRangWheelView = mPopuView.findViewById(R.id.t_timeRangWheelView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed before unbinding so no window stays attached to the destroyed
        // view; unbind then clears the bound view fields.
        if (mTimePopupWindow != null) mTimePopupWindow.dismiss();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_switch_open, R.id.ll_open_time, R.id.btn_switch_close, R.id.ll_close_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_open:
                // Flips the flag and mirrors it on the switch. The two time rows instead set
                // isSelOpen before opening the shared popup.
                isOpen = !isOpen;
                btnSwitchOpen.setChecked(isOpen);
                break;
            case R.id.ll_open_time:
                isSelOpen = true;
                showDateSelWindow();
                break;
            case R.id.btn_switch_close:
                isClose = !isClose;
                btnSwitchClose.setChecked(isClose);
                break;
            case R.id.ll_close_time:
                isSelOpen = false;
                showDateSelWindow();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cb_open11, R.id.cb_open12, R.id.cb_open13, R.id.cb_open14, R.id.cb_open15, R.id.cb_open16, R.id.cb_open17})
    public void onViewClicked1(View view) {
        // index stays 0 for cb_open11, which the default branch covers.
        int index = 0;
        switch (view.getId()) {
            case R.id.cb_open12:
                index = 1;
                break;
            case R.id.cb_open13:
                index = 2;
                break;
            case R.id.cb_open14:
                index = 3;
                break;
            case R.id.cb_open15:
                index = 4;
                break;
            case R.id.cb_open16:
                index = 5;
                break;
            case R.id.cb_open17:
                index = 6;
                break;
            default:
                break;
        }
        // The array is the source of truth: the box is set from it so both agree after the toggle.
        mOpenDays[index] = !mOpenDays[index];
        mOpenCheckBoxes[index].setChecked(mOpenDays[index]);

        // Rebuilt from all seven days on each click. Example: with days 0 and 2 selected, the
        // result is "0000101".
        bitOpenString = "";
        // Each day is prepended, so the first day ends up as the lowest bit
        for (boolean day : mOpenDays) {
            bitOpenString = (day ? "1" : "0") + bitOpenString;
        }
        sendOrder(true);

    }
    @OnClick({R.id.cb_close11, R.id.cb_close12, R.id.cb_close13, R.id.cb_close14, R.id.cb_close15, R.id.cb_close16, R.id.cb_close17})
    public void onViewClicked2(View view) {
        int index = 0;
        switch (view.getId()) {
            case R.id.cb_close12:
                index = 1;
                break;
            case R.id.cb_close13:
                index = 2;
                break;
            case R.id.cb_close14:
                index = 3;
                break;
            case R.id.cb_close15:
                index = 4;
                break;
            case R.id.cb_close16:
                index = 5;
                break;
            case R.id.cb_close17:
                index = 6;
                break;
            default:
                break;
        }
        // Same toggle and rebuild as for the open days; the resulting string feeds the close
        // order.
        mCloseDays[index] = !mCloseDays[index];
        mCloseCheckBoxes[index].setChecked(mCloseDays[index]);

        bitCloseString = "";
        for (boolean day : mCloseDays) {
            bitCloseString = (day ? "1" : "0") + bitCloseString;
        }
        sendOrder(false);
    }

    private void showDateSelWindow(){
        Lg.e("isSelOpen:" + isSelOpen);
        // The current HH:mm text seeds the wheel, so the text must hold a colon with a number on
        // each side, or parseInt throws.
        String time = (isSelOpen ? tvOpenTime:tvCloseTime).getText().toString();
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        tTimeRangWheelView.resetTime(hour, minute);
        tTimeRangWheelView.show();
        // The window is built and configured only once; the settings sit inside the null check so
        // later calls reuse it unchanged.
        if (mTimePopupWindow == null) {
            mTimePopupWindow = new PopupWindow(mPopuView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTimePopupWindow.setFocusable(true);
        mTimePopupWindow.setOutsideTouchable(false);
        mTimePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // A second tap while the popup is showing closes it instead of reopening it.
        if (mTimePopupWindow.isShowing()) {
            mTimePopupWindow.dismiss();
        }else{
            mTimePopupWindow.showAtLocation(isSelOpen ? tvOpenTime : tvCloseTime, Gravity.CENTER , 0, 0);
			}
    }

    private void sendOrder(boolean isOpenOrder){
        Lg.e("isOpen:" + isOpen + ",isClose:" + isClose);
        Lg.e("bitOpenString:" + (isOpen ? "1":"0") + bitOpenString + ",bitCloseString:" + (isClose ? "1":"0") + bitCloseString);
        // Prepends the enable flag to the seven day bits, giving eight characters. Example: isOpen
        // true with days 0 and 2 gives "10000101". That string passes through BitToByte, byteToInt
        // and intToHex8, then joins the hour and minute, each converted with intToHex8, in the
        // open order.
        String circleOpenString = TypeUtil.intToHex8(TypeUtil.byteToInt(TypeUtil.BitToByte((isOpen ? "1":"0") + bitOpenString)));
        String[] openTimes = tvOpenTime.getText().toString().split(":");
        // The open order is always built first and is replaced by the close order when isOpenOrder
        // is false, so each call posts one order for one schedule.
        String order = OrderUtils.circulationTurnOn(circleOpenString, TypeUtil.intToHex8(Integer.parseInt(openTimes[0])), TypeUtil.intToHex8(Integer.parseInt(openTimes[1])));
        if (!isOpenOrder){
            String circleCloseString = TypeUtil.intToHex8(TypeUtil.byteToInt(TypeUtil.BitToByte((isClose ? "1":"0") + bitCloseString)));
            String[] closeTimes = tvCloseTime.getText().toString().split(":");
            order = OrderUtils.circulationTurnOff(circleCloseString, TypeUtil.intToHex8(Integer.parseInt(closeTimes[0])), TypeUtil.intToHex8(Integer.parseInt(closeTimes[1])));
        }
        // Posting only hands the order to EventBus subscribers; this fragment does not send it
        // anywhere itself.
        EventBus.getDefault().post(new OrderEvent(order));
    }
}
