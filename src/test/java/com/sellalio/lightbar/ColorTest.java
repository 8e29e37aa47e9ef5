package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.sellalio.lightbar.activity.MainActivity;
import com.sellalio.lightbar.utils.OrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The colour tab's cells, picker styles, bar picker, brightness, RGB pop-up and switch send to the light. */
@RunWith(RobolectricTestRunner.class)
public class ColorTest {
    /**
     * One container per picker style, in the order the selector icon cycles through them.
     */
    private static final int[] CONTAINERS = {R.id.llSeekBarColorPicker, R.id.llColorfulColorPicker,
            R.id.llYellowColorPicker, R.id.llGrayColorPicker};

    @Test
    public void colourTabSendsWhatTheUserPicks() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        BluetoothDevice light = Sim.connectedLight("AA:BB:CC:DD:EE:01");
        Sim.settle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("0").getView();

        click(tab, R.id.ll_color_2); // #EE00F5 at brightness 50
        // Frame: 7E 01, red EE, green 00, blue F5, brightness 0x32 = 50, two zero bytes, EF.
        assertEquals("7E01EE00F5320000EF", Sim.received(light));

        // the selector icon shows bar, wheel, warm, grey, then bar again
        for (int style = 0; style <= 4; style++) {
            for (int i = 0; i < CONTAINERS.length; i++) {
                // At style 4 the index wraps: 4 % 4 expects the bar container shown again.
                assertEquals(i == style % 4 ? View.VISIBLE : View.GONE, tab.findViewById(CONTAINERS[i]).getVisibility());
            }
            // No click after the last check, so the bar picker stays shown for the touch below.
            if (style < 4) click(tab, R.id.iv_selector);
        }

        // a finger in the middle of the bar: hue 180, cyan
        View bar = tab.findViewById(R.id.mSeekBarColorPicker);
        // The bar must be laid out; with width 0 the touch below would land at x 0, not the
        // middle.
        assertTrue(bar.getWidth() > 0);
        Sim.touch(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        Sim.settle();
        assertEquals("7E0100FFFF320000EF", Sim.received(light));

        SeekBar brightness = tab.findViewById(R.id.sb_brightness);
        slide(brightness, 80);
        // Progress 80 is sent as brightness 0x50; the cyan bytes stay as they were.
        assertEquals("7E0100FFFF500000EF", Sim.received(light));
        // Minus and plus each step brightness by one: 0x50 to 0x4F and back.
        click(tab, R.id.iv_minusBrightness);
        assertEquals("7E0100FFFF4F0000EF", Sim.received(light));
        click(tab, R.id.iv_addBrightness);
        assertEquals("7E0100FFFF500000EF", Sim.received(light));
        tab.findViewById(R.id.iv_minusBrightness).performClick();
        Sim.idle(100);
        click(tab, R.id.iv_addBrightness); // within 100 ms of the last command: sent a little later, not dropped
        Sim.settle();
        // Only the delayed frame is checked: brightness back at 0x50.
        assertEquals("7E0100FFFF500000EF", Sim.received(light));

        // a classical colour (red); an edit made then goes to the last custom cell, and to the light
        click(tab, R.id.ll_classical_4);
        assertEquals("7E01FF0000500000EF", Sim.received(light));

        // the RGB pop-up: its red slider and red minus change the colour sent
        click(tab, R.id.ll_color_rgb);
        PopupWindow rgb = shadowOf(Sim.app()).getLatestPopupWindow();
        assertTrue(rgb.isShowing());
        slide(rgb.getContentView().findViewById(R.id.sb_red), 200);
        // Red 200 is 0xC8; green and blue are kept from the cyan.
        assertEquals("7E01C8FFFF500000EF", Sim.received(light));
        // Minus takes red one step down, 0xC8 to 0xC7.
        click(rgb.getContentView(), R.id.iv_minusRed);
        assertEquals("7E01C7FFFF500000EF", Sim.received(light));

        // the switch: off, then the colour again
        View onOff = tab.findViewById(R.id.btn_switch);
        Sim.touch(onOff, onOff.getWidth() / 2f, onOff.getHeight() / 2f);
        Sim.settle();
        assertEquals(OrderUtils.lightOffHex(), Sim.received(light));
        Sim.touch(onOff, onOff.getWidth() / 2f, onOff.getHeight() / 2f);
        Sim.settle();
        // Switching on again resends the last colour and brightness, not a default.
        assertEquals("7E01C7FFFF500000EF", Sim.received(light));
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Sim.settle();
    }

    /** A finger drags the slider to progress. */
    static void slide(SeekBar bar, int progress) {
        // Drives the listener itself, in the order a drag reports: start, progress, stop.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
        Sim.settle();
    }
}
