package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sellalio.lightbar.activity.MainActivity;
import com.sellalio.lightbar.ble.TGBluetoothManager;
import com.sellalio.lightbar.ble.TGBluetoothScanner;
import com.sellalio.lightbar.utils.Consts;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/** Test helper: starts the app as a user does and plays "Miracles_Star" lights with Robolectric's Bluetooth shadows. */
public final class Sim {
    /**
     * The name every simulated light has and advertises.
     */
    public static final String NAME = "Miracles_Star";

    private Sim() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static BluetoothAdapter adapter() {
        return app().getSystemService(BluetoothManager.class).getAdapter();
    }

    /** Grants what the app asks for and switches Bluetooth on; forgets the singletons' state of an earlier test in this JVM. */
    public static void grantAll() {
        // Resets first, so no state left over from an earlier test reacts to the permissions or
        // the adapter coming on.
        reset();
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(adapter()).setEnabled(true);
    }

    private static void reset() {
        try {
            // Clearing the default instance makes the next EventBus.getDefault() build a new bus,
            // dropping subscribers registered by an earlier test's activities.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // These maps sit in a singleton that lives as long as the JVM; they are cleared in
            // place.
            for (String map : new String[]{"deviceDict", "connectedDict"}) {
                Field f = TGBluetoothManager.class.getDeclaredField(map);
                f.setAccessible(true);
                ((Map<?, ?>) f.get(TGBluetoothManager.INSTANCE)).clear();
            }
            Field context = TGBluetoothManager.class.getDeclaredField("context");
            context.setAccessible(true);
            if (context.get(TGBluetoothManager.INSTANCE) != null) { // the scanner exists: an earlier test scanned
                TGBluetoothScanner.INSTANCE.getScanedList().clear();
                TGBluetoothScanner.INSTANCE.stopScan();
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of leaving old state.
            throw new AssertionError(e);
        }
        // Statics also outlive a test, so they are set again on every run.
        MainActivity.isScanning = true;
        AppMain.TAIGO_FLAG = -1;
    }

    /** Launches the manifest's launcher activity and follows it to MainActivity. */
    public static ActivityController<MainActivity> launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // setup() runs the activity through create, start and resume, and the launcher is expected
        // to start the next activity by then.
        Activity start = Robolectric.buildActivity(classOf(launcher), launcher).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(600); // PermissionX answers, then the scan starts after 500 ms
        return main;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A light in range: a device named Miracles_Star that offers the light's service and write characteristic. */
    public static BluetoothDevice light(String mac) {
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        ShadowBluetoothDevice sd = Shadow.extract(device);
        sd.setName(NAME);
        BluetoothGattService service = new BluetoothGattService(Consts.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(Consts.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Runs on each connectGatt, so the discovery on every connection finds the service.
        sd.setGattConnectionInterceptor(gatt -> ((ShadowBluetoothGatt) Shadow.extract(gatt)).addDiscoverableService(service));
        return device;
    }

    /** A light in range that the scan finds and that answers: the app has it connected. */
    public static BluetoothDevice connectedLight(String mac) {
        BluetoothDevice device = light(mac);
        advertise(device);
        accept(device);
        return device;
    }

    /** The scanner reports the light (its advertisement carries the name). */
    public static void advertise(BluetoothDevice device) {
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        // An advertising structure: a length byte counting the type byte and the data, then the
        // type, then the name; 13 name bytes give a length of 14 and 15 bytes in all.
        byte[] record = new byte[name.length + 2];
        record[0] = (byte) (name.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(name, 0, record, 2, name.length);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter().getBluetoothLeScanner());
        // An RSSI of -50 dBm and a timestamp of 0.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0);
        scanner.addScanResult(result); // found by later scans
        for (ScanCallback callback : scanner.getScanCallbacks()) { // and by the one running now
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle(100);
    }

    /** The light answers the connection and the app waits until it is ready. */
    public static void accept(BluetoothDevice device) {
        ShadowBluetoothDevice sd = Shadow.extract(device);
        // Waits until the app has called connectGatt, or the connection change below would have no
        // gatt to report to.
        until(() -> !sd.getBluetoothGatts().isEmpty());
        sd.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        until(() -> TGBluetoothManager.INSTANCE.isDeviceConnect(device.getAddress()));
        // Lets the app finish setting up the link after it counts the light as connected.
        idle(600);
    }

    /** The link drops (the app asked, or the light went away). */
    public static void drop(BluetoothDevice device) {
        ShadowBluetoothDevice sd = Shadow.extract(device);
        sd.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(600);
    }

    /** The bytes the light last received, as hex. */
    public static String received(BluetoothDevice device) {
        ShadowBluetoothDevice sd = Shadow.extract(device);
        // Idles first so that writes still queued reach the gatt.
        idle(300);
        // Null when the app never connected to this light or wrote nothing.
        if (sd.getBluetoothGatts().isEmpty()) return null;
        // The last gatt is the latest connection; older ones keep older writes.
        ShadowBluetoothGatt gatt = Shadow.extract(sd.getBluetoothGatts().get(sd.getBluetoothGatts().size() - 1));
        byte[] bytes = gatt.getLatestWrittenBytes();
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder();
        // Two upper-case hex digits per byte, negatives included: (byte) 0x7E gives "7E", (byte)
        // 0xEF gives "EF".
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /** Runs the main looper for ms of its clock, with some real time for BleManager's own waits. */
    public static void idle(long ms) {
        // Steps of 100 ms, rounded up: idle(250) runs 300 ms, and idle(0) runs none.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // 20 ms of real time per step: idle(1000) sleeps about 200 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void until(BooleanSupplier condition) {
        // At most 100 rounds of 100 ms looper time plus about 50 ms real time each, 10 s of looper
        // time in all.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the last round, so a condition that turns true on that round
        // still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        idle(300);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(300);
    }

    /**
     * A user's pause before the next command. MainActivity and the fragments drop a command that follows the last one
     * within 100-200 ms of System.currentTimeMillis (the real clock here, not the looper's): runs the looper 300 ms,
     * then lets 250 ms of real time pass.
     */
    public static void settle() {
        idle(300);
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger down and up at (x, y) of v (no wait: the caller idles or settles as the step needs). */
    public static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows 50 ms after the down at the same point: a tap, not a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text a TextView shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity that from started: asserts it is screen and brings it up. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here if the activity started something else.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
