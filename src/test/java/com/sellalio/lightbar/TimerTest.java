package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.sellalio.lightbar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timer tab's weekday boxes, enable switches and time wheel send the timer-on / timer-off commands. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    @Test
    public void daysSwitchAndWheelSendTimerCommands() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        BluetoothDevice light = Sim.connectedLight("AA:BB:CC:DD:EE:10");
        click(main, R.id.ll_timer);

        // on-time 08:00 (the layout's); week byte: enable bit, then the boxes with the first box lowest
        click(main, R.id.cb_open11);
        // The frame is 7E, then the command (04 for the on-timer), the week byte, the hour, the
        // minute, three zero bytes and EF. The first box alone gives week byte 01, and 08 is the
        // hour.
        assertEquals("7E04010800000000EF", Sim.received(light));
        click(main, R.id.cb_open13);
        // The third box adds bit 2, so 01 | 04 = 05.
        assertEquals("7E04050800000000EF", Sim.received(light));
        tap(main.findViewById(R.id.btn_switch_open));
        // Enabling sets the top bit, so 05 | 80 = 85.
        assertEquals("7E04850800000000EF", Sim.received(light));
        click(main, R.id.cb_open11); // untick
        assertEquals("7E04840800000000EF", Sim.received(light));

        // the wheel pop-up starts at the shown time; settling on 07 then 30 updates the text and the command
        click(main, R.id.ll_open_time);
        PopupWindow popup = shadowOf(Sim.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        NumberPicker hour = wheel(popup, 0);
        NumberPicker minute = wheel(popup, 1);
        assertEquals(8, hour.getValue());
        assertEquals(0, minute.getValue());
        settle(hour, 7);
        assertEquals("07:00", Sim.text(main, R.id.tv_open_time));
        assertEquals("7E04840700000000EF", Sim.received(light));
        settle(minute, 30);
        assertEquals("07:30", Sim.text(main, R.id.tv_open_time));
        // Minute 30 is 1E in hex, and hour 07 is kept.
        assertEquals("7E0484071E000000EF", Sim.received(light));
        popup.dismiss(); // a touch outside

        // off-time 22:00, Sunday box, enable, then 22:45 on the wheel
        click(main, R.id.cb_close17);
        // The off-timer uses command 05. The seventh box is bit 6 (40), and 22 is 16 in hex.
        assertEquals("7E05401600000000EF", Sim.received(light));
        tap(main.findViewById(R.id.btn_switch_close));
        assertEquals("7E05C01600000000EF", Sim.received(light));
        click(main, R.id.ll_close_time);
        // The off-time reuses the same pop-up and pickers, so the earlier references still apply.
        assertTrue(popup.isShowing());
        assertEquals(22, hour.getValue());
        settle(minute, 45);
        assertEquals("22:45", Sim.text(main, R.id.tv_close_time));
        // 45 is 2D in hex.
        assertEquals("7E05C0162D000000EF", Sim.received(light));
        assertEquals("07:30", Sim.text(main, R.id.tv_open_time));

        // switching the on-timer off again clears only the enable bit
        tap(main.findViewById(R.id.btn_switch_open));
        // Clearing the enable bit from 84 leaves 04. The boxes and the 07:30 time are kept.
        assertEquals("7E0404071E000000EF", Sim.received(light));
    }

    private static void click(MainActivity main, int id) {
        Sim.settle();
        Sim.click(main, id);
    }

    private static NumberPicker wheel(PopupWindow popup, int i) {
        return (NumberPicker) ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.t_timeRangWheelView)).getChildAt(i);
    }

    /** The wheel comes to rest on a value: NumberPicker reports the change to its listener. */
    private static void settle(NumberPicker picker, int value) {
        Sim.settle();
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the change is reported here by
        // hand, as a user scroll would report it.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
        Sim.idle(300);
    }

    /** A finger taps the SwitchButton (it ignores click listeners and toggles on a short touch). */
    static void tap(View v) {
        Sim.settle();
        Sim.touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
        Sim.idle(600);
    }
}
