package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.sellalio.lightbar.activity.MainActivity;
import com.sellalio.lightbar.ble.TGBluetoothManager;
import com.sellalio.lightbar.ble.TGBluetoothScanner;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A light the phone has bonded is found without a scan result; Bluetooth off and on is followed. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothStateTest {
    private static final String MAC_A = "AA:BB:CC:DD:EE:01";

    @Test
    public void bondedLightAndBluetoothOffOn() {
        Sim.grantAll();
        BluetoothDevice a = Sim.light(MAC_A);
        // Bonded only, never advertised, so the light can reach the list only through the
        // adapter's bonded set.
        shadowOf(Sim.adapter()).setBondedDevices(Collections.singleton(a));
        MainActivity main = Sim.launch().get();
        assertEquals(1, LightTest.lightsOfGroup(main, 0).getCount());
        // Connected before Bluetooth goes off, so the test can see the off state drop this link.
        Sim.accept(a);

        // Bluetooth off: the link drops and the scan stops; on: the scan starts again and finds the bonded light again
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        Sim.idle(300);
        assertFalse(TGBluetoothScanner.INSTANCE.getScaning());
        assertFalse(TGBluetoothManager.INSTANCE.isDeviceConnect(MAC_A));
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        Sim.idle(300);
        assertTrue(TGBluetoothScanner.INSTANCE.getScaning());
        // After the restart the bonded light is in the scan list again, still without any
        // advertisement.
        assertTrue(TGBluetoothScanner.INSTANCE.getScanedList().contains(a));
    }

}
