package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalio.lightbar.activity.MainActivity;
import com.sellalio.lightbar.ble.TGBluetoothScanner;
import com.sellalio.lightbar.utils.OrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Groups are created, renamed, given lights, selected, folded, switched and deleted; the refresh icon toggles the scan. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    private static final String MAC_A = "AA:BB:CC:DD:EE:01";

    @Test
    public void createRenameBindSwitchAndDeleteGroup() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        // a light found but not connected: the user disconnected it, then the scan finds it again
        BluetoothDevice a = Sim.connectedLight(MAC_A);
        // Disconnected by the user, so the scan leaves it unconnected and the group's "+" list can
        // offer it.
        LightTest.tap(main, 0, 0, R.id.iv_link);
        Sim.drop(a);
        Sim.advertise(a);

        // "+": an empty name is refused, a name adds a group
        Sim.click(main, R.id.iv_add);
        View pop = popup();
        // Reset so the toast checked below can only come from this refusal.
        ShadowToast.reset();
        ((EditText) pop.findViewById(R.id.et_name)).setText("  ");
        Sim.click(pop, R.id.tv_sure);
        assertEquals("please input", ShadowToast.getTextOfLatestToast());
        // Still only My devices.
        assertEquals(1, groups(main).getChildCount());
        ((EditText) pop.findViewById(R.id.et_name)).setText("Kitchen");
        Sim.click(pop, R.id.tv_sure);
        assertEquals(2, groups(main).getChildCount());
        assertEquals("Kitchen", name(main, 1));
        assertEquals(View.GONE, LightTest.lightsOfGroup(main, 1).getVisibility()); // open, but no lights to list

        // pen: the pop-up shows the name; a new one renames the group
        tapGroup(main, 1, R.id.iv_pen);
        // popup() returns the newest pop-up, here the rename one the pen opened.
        EditText et = popup().findViewById(R.id.et_name);
        assertEquals("Kitchen", et.getText().toString());
        et.setText("Hall");
        Sim.click(popup(), R.id.tv_sure);
        assertEquals("Hall", name(main, 1));

        // "+" on the group lists the light that is not connected; tick it and Save binds it
        tapGroup(main, 1, R.id.iv_add);
        ListView found = popup().findViewById(R.id.lv_scanDevice);
        assertEquals(1, found.getCount());
        assertEquals(Sim.NAME, Sim.text(found.getChildAt(0), R.id.tv_name));
        // An unticked row hides its tick icon; ticking it shows the icon.
        assertEquals(View.INVISIBLE, found.getChildAt(0).findViewById(R.id.iv_link).getVisibility());
        found.performItemClick(found.getChildAt(0), 0, 0);
        Sim.idle(300);
        assertEquals(View.VISIBLE, found.getChildAt(0).findViewById(R.id.iv_link).getVisibility());
        Sim.click(popup(), R.id.tv_release);
        ListView lights = LightTest.lightsOfGroup(main, 1);
        assertEquals(1, lights.getCount());
        assertEquals(MAC_A, Sim.text(lights.getChildAt(0), R.id.tv_mac));

        // tap selects the group, tap again folds and unfolds its light list
        View row = groups(main).getChildAt(1);
        // rl_lamp marks the selected group; row 1 is not selected yet.
        assertEquals(View.GONE, row.findViewById(R.id.rl_lamp).getVisibility());
        // The first tap selects row 1 and unselects My devices; the next two taps fold, then
        // unfold, its lights.
        tapGroup(main, 1, View.NO_ID);
        assertEquals(View.VISIBLE, groups(main).getChildAt(1).findViewById(R.id.rl_lamp).getVisibility());
        assertEquals(View.GONE, groups(main).getChildAt(0).findViewById(R.id.rl_lamp).getVisibility());
        tapGroup(main, 1, View.NO_ID);
        assertEquals(View.GONE, LightTest.lightsOfGroup(main, 1).getVisibility());
        tapGroup(main, 1, View.NO_ID);
        assertEquals(View.VISIBLE, LightTest.lightsOfGroup(main, 1).getVisibility());

        // the group bulb: the current colour, then off, to its connected light
        LightTest.tap(main, 1, 0, R.id.iv_link);
        Sim.accept(a);
        tapGroup(main, 1, R.id.iv_light);
        assertEquals(OrderUtils.CurrentColorHex, Sim.received(a));
        tapGroup(main, 1, R.id.iv_light);
        assertEquals(OrderUtils.lightOffHex(), Sim.received(a));

        // the scan finds the light again (both groups now list the same light); its bulb turns it on, then off
        LightTest.tap(main, 1, 0, R.id.iv_link);
        Sim.drop(a);
        Sim.advertise(a);
        LightTest.tap(main, 1, 0, R.id.iv_link);
        Sim.accept(a);
        LightTest.tap(main, 1, 0, R.id.iv_light);
        assertEquals(OrderUtils.CurrentColorHex, Sim.received(a));
        LightTest.tap(main, 1, 0, R.id.iv_light);
        assertEquals(OrderUtils.lightOffHex(), Sim.received(a));

        // refresh on "My devices" stops the scan, and starts it again
        tapGroup(main, 0, R.id.iv_refresh);
        assertFalse(TGBluetoothScanner.INSTANCE.getScaning());
        tapGroup(main, 0, R.id.iv_refresh);
        // A longer wait, 600 ms, before the scan shows as running again.
        Sim.idle(600);
        assertTrue(TGBluetoothScanner.INSTANCE.getScaning());

        // long press: "My devices" cannot be deleted; a group asks, and OK removes it from the screen
        ShadowAlertDialog.reset();
        groups(main).getChildAt(0).performLongClick();
        // No dialog at all for row 0.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        groups(main).getChildAt(1).performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal shows only once the scheduler has run.
        Sim.idle(300);
        assertEquals(1, groups(main).getChildCount());
        assertEquals("My devices", name(main, 0));
    }

    private static View popup() {
        return shadowOf(Sim.app()).getLatestPopupWindow().getContentView();
    }

    /**
     * getChildAt indexes rows laid out on screen, which match group positions while every row
     * fits.
     */
    static RecyclerView groups(MainActivity main) {
        return main.findViewById(R.id.lv_group);
    }

    /** The name a group row shows. */
    static String name(MainActivity main, int row) {
        return Sim.text(groups(main).getChildAt(row), R.id.tv_name);
    }

    /** Taps a view of a group row (View.NO_ID: the row itself). */
    private static void tapGroup(MainActivity main, int row, int id) {
        // Rows are fetched fresh on each tap, since the list may rebuild them after an earlier
        // one.
        View v = groups(main).getChildAt(row);
        (id == View.NO_ID ? v : v.findViewById(id)).performClick();
        Sim.idle(300);
    }
}
