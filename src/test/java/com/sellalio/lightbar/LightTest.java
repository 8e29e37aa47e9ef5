/*
 * Robolectric tests of the light rows in a group. Advertised lights are listed and connected, and
 * receive a time-sync frame and a "connected" toast. The bulb icon alternates one light between
 * the current colour and off, and the link icon disconnects and reconnects it. A second test
 * checks that a fifth advertised light is listed but gets no GATT connection. The static helpers
 * find a group's light list and tap views in a row, and GroupTest and other tests reuse them.
 */
package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ListView;

import com.sellalio.lightbar.activity.MainActivity;
import com.sellalio.lightbar.ble.TGBluetoothManager;
import com.sellalio.lightbar.utils.OrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** Lights in range are listed, connected and greeted; the link and bulb icons act on one light. */
@RunWith(RobolectricTestRunner.class)
public class LightTest {
    private static final String MAC_A = "AA:BB:CC:DD:EE:01";
    private static final String MAC_B = "AA:BB:CC:DD:EE:02";

    @Test
    public void scanConnectLinkAndBulb() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        BluetoothDevice a = Sim.light(MAC_A);
        BluetoothDevice b = Sim.light(MAC_B);
        Sim.advertise(a);
        Sim.accept(a);
        Sim.advertise(b);
        Sim.accept(b);

        ListView lights = lightsOfGroup(main, 0);
        assertEquals(2, lights.getCount());
        assertEquals(Sim.NAME, Sim.text(lights.getChildAt(0), R.id.tv_name));
        // "7E03" is the frame head followed by the time command, the frame that
        // OrderUtils.currentTimeHex builds.
        assertTrue(Sim.received(a).startsWith("7E03")); // the phone's time, once ready
        assertEquals("connected", ShadowToast.getTextOfLatestToast());

        // bulb of A: first the current colour (its icon shows it off), then off; B hears nothing
        String bBefore = Sim.received(b);
        tap(main, 0, 0, R.id.iv_light);
        assertEquals(OrderUtils.CurrentColorHex, Sim.received(a));
        tap(main, 0, 0, R.id.iv_light);
        assertEquals(OrderUtils.lightOffHex(), Sim.received(a));
        assertEquals(bBefore, Sim.received(b));

        // link of A: disconnects; a light the user disconnected is not connected again by the scan
        ShadowBluetoothDevice sa = Shadow.extract(a);
        tap(main, 0, 0, R.id.iv_link);
        Sim.drop(a);
        assertTrue(!TGBluetoothManager.INSTANCE.isDeviceConnect(MAC_A));
        assertEquals(View.VISIBLE, row(main, 0, 0).findViewById(R.id.iv_link).getVisibility());
        // Counting GATT clients on A's shadow before and after the advertisement shows that the
        // scan opened no new connection to a light the user disconnected.
        int gatts = sa.getBluetoothGatts().size();
        Sim.advertise(a);
        assertEquals(gatts, sa.getBluetoothGatts().size());

        // link again: the spinner shows while it connects, then it is connected
        tap(main, 0, 0, R.id.iv_link);
        assertEquals(View.VISIBLE, row(main, 0, 0).findViewById(R.id.iv_loading).getVisibility());
        // A changed count shows that the tap itself started a connection attempt.
        assertNotEquals(gatts, sa.getBluetoothGatts().size());
        Sim.accept(a);
        assertTrue(TGBluetoothManager.INSTANCE.isDeviceConnect(MAC_A));
    }

    @Test
    public void atMostFourLightsAreConnected() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        for (int i = 1; i <= 4; i++) {
            // Lights AA:BB:CC:DD:EE:11 to :14, each connected, bring the count up to four.
            Sim.connectedLight("AA:BB:CC:DD:EE:1" + i);
        }
        BluetoothDevice fifth = Sim.light("AA:BB:CC:DD:EE:15");
        Sim.advertise(fifth);
        assertEquals(5, lightsOfGroup(main, 0).getCount());
        // The fifth light is still listed (count 5), but its shadow has no GATT client, so no
        // connection was even attempted.
        assertTrue(((ShadowBluetoothDevice) Shadow.extract(fifth)).getBluetoothGatts().isEmpty());
    }

    static ListView lightsOfGroup(MainActivity main, int group) {
        return GroupTest.groups(main).getChildAt(group).findViewById(R.id.lv_device);
    }

    /**
     * ListView.getChildAt counts laid-out rows from the first visible one, so the light index here
     * is a visible-row index, not an adapter position.
     */
    static View row(MainActivity main, int group, int light) {
        return lightsOfGroup(main, group).getChildAt(light);
    }

    static void tap(MainActivity main, int group, int light, int id) {
        Sim.click(row(main, group, light), id);
    }
}
