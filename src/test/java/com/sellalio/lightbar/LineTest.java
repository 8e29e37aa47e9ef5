package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.sellalio.lightbar.activity.LineModifyActivity;
import com.sellalio.lightbar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user sets which colour each wire shows; colour commands then put each channel on its wire. */
@RunWith(RobolectricTestRunner.class)
public class LineTest {

    @Test
    public void savedLineOrderReordersTheChannels() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        BluetoothDevice light = Sim.connectedLight("AA:BB:CC:DD:EE:01");

        Sim.click(main, R.id.ll_modify_line);
        LineModifyActivity line = Sim.open(main, LineModifyActivity.class);

        // wire 1 green, wire 2 red, wire 3 blue: save only once all three are chosen
        assertFalse(line.findViewById(R.id.iv_top).isEnabled());
        Sim.click(line, R.id.iv_G1);
        Sim.click(line, R.id.iv_R2);
        assertFalse(line.findViewById(R.id.iv_top).isEnabled());
        assertFalse(line.findViewById(R.id.iv_R3).isEnabled()); // red and green are taken
        Sim.click(line, R.id.iv_B3);
        // Save turns on only after the third wire is set.
        assertTrue(line.findViewById(R.id.iv_top).isEnabled());
        Sim.click(line, R.id.iv_top);
        assertTrue(line.isFinishing());

        // colour cell 3 is #54A8F1: green A8 on wire 1, red 54 on wire 2, blue F1 on wire 3
        ColorTest.click(main.getSupportFragmentManager().findFragmentByTag("0").getView(), R.id.ll_color_3);
        // Brightness 0x32 is unchanged; only the three colour bytes move to their wires.
        assertEquals("7E01A854F1320000EF", Sim.received(light));
    }
}
