package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.sellalio.lightbar.activity.MainActivity;
import com.sellalio.lightbar.ble.TGBluetoothScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/** On a phone that does not let the app switch Bluetooth on, the scan waits until the user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BluetoothRefusedTest.RefusingAdapter.class)
public class BluetoothRefusedTest {
    private static final String MAC_A = "AA:BB:CC:DD:EE:01";

    /** A phone whose system refuses apps that switch Bluetooth on. */
    @Implements(BluetoothAdapter.class)
    public static class RefusingAdapter extends ShadowBluetoothAdapter {
        /**
         * Returning false is how the system refuses; the adapter's state is set on its own below.
         */
        @Implementation
        protected boolean enable() {
            return false;
        }
    }

    @Test
    public void scanWaitsForBluetoothTheAppCouldNotSwitchOn() {
        Sim.grantAll();
        shadowOf(Sim.adapter()).setState(BluetoothAdapter.STATE_ON); // on, though enable() refuses
        MainActivity main = Sim.launch().get();
        assertFalse(TGBluetoothScanner.INSTANCE.getScaning()); // not taken for a running scan

        // the user switches Bluetooth off and on: the scan starts and finds the light
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // 300 ms of scheduler time for the scan to start after STATE_ON.
        Sim.idle(300);
        assertTrue(TGBluetoothScanner.INSTANCE.getScaning());
        Sim.advertise(Sim.light(MAC_A));
        // Group 0, My devices, now lists the advertised light.
        assertEquals(1, LightTest.lightsOfGroup(main, 0).getCount());
    }
}
