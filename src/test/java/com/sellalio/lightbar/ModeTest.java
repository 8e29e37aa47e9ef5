/*
 * Drives the mode tab through Sim and checks the command the connected light last received after
 * each step. The command reads as hex pairs 7E 01 00 00 00, brightness, mode, speed, EF, so each
 * step changes one pair: speed 80 becomes 50, brightness 20 becomes 14, and mode 10 becomes 0A.
 * drag scrolls the wheel with raw touch events, then settles so that the app does not drop the
 * next command within its 100-200 ms window.
 */
package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.sellalio.lightbar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mode wheel, speed and brightness sliders and -/+ send the mode command; modes 9..20 keep their brightness. */
@RunWith(RobolectricTestRunner.class)
public class ModeTest {

    @Test
    public void modeTabSendsModeSpeedAndBrightness() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        BluetoothDevice light = Sim.connectedLight("AA:BB:CC:DD:EE:01");
        Sim.click(main, R.id.ll_mode);
        Sim.settle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertEquals(View.VISIBLE, tab.getVisibility());
        View wheel = tab.findViewById(R.id.wp_mode);
        // One wheel item is 40 dp, turned into pixels so that drags are counted in items.
        float item = 40 * wheel.getResources().getDisplayMetrics().density;

        drag(wheel, 2 * item); // two items up: "Blue", mode 3
        assertEquals("7E01000000320332EF", Sim.received(light));

        ColorTest.slide(tab.findViewById(R.id.sb_speed), 80);
        assertEquals("7E01000000320350EF", Sim.received(light));
        ColorTest.click(tab, R.id.iv_addSpeed);
        assertEquals("7E01000000320351EF", Sim.received(light));
        assertEquals("81", Sim.text(tab, R.id.tv_speed));
        SeekBar brightness = tab.findViewById(R.id.sb_brightness);
        ColorTest.slide(brightness, 20);
        // Brightness 20 is 0x14 in the fifth byte; the mode and speed bytes stay as they were.
        assertEquals("7E01000000140351EF", Sim.received(light));
        ColorTest.click(tab, R.id.iv_minusBrightness);
        assertEquals("7E01000000130351EF", Sim.received(light));
        assertEquals("19", Sim.text(tab, R.id.tv_brightness));

        drag(wheel, 7 * item); // seven more: "Green gradient", mode 10
        // Mode 10 is 0x0A, and brightness keeps the 0x13 left by the minus tap.
        assertEquals("7E01000000130A51EF", Sim.received(light));
        ColorTest.slide(brightness, 90); // ignored in modes 9..20
        assertEquals("7E01000000130A51EF", Sim.received(light));
        assertEquals("19", Sim.text(tab, R.id.tv_brightness));
    }

    /** A finger drags the wheel up by dy pixels in small steps and lifts. */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        // Starts one pixel above the wheel's bottom edge, so the down event lands inside the view.
        float y = wheel.getHeight() - 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a further tenth of dy, ending at y - dy where the up
            // event is sent.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - dy, 0));
        // Waits out the real-clock window in which a following command would be dropped.
        Sim.settle();
    }
}
