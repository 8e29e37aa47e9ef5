package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import com.sellalio.lightbar.activity.MainActivity;
import com.sellalio.lightbar.activity.StartingActivity;
import com.sellalio.lightbar.service.LightService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher opens MainActivity with its drawers, saved groups come back, the service goes foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainSavedGroupsComeBackAndServiceStarts() {
        Sim.grantAll();
        ActivityController<MainActivity> first = Sim.launch();
        MainActivity main = first.get();
        assertFalse(main.isFinishing()); // StartingActivity marked the process as started
        assertEquals("Palette", Sim.text(main, R.id.tv_titleText));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bottom).getVisibility());
        assertTrue(main.findViewById(R.id.tv_color).isSelected());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        frames(main); // the left drawer slides open once the scan starts
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.drawer_content_left)));
        assertEquals("My devices", GroupTest.name(main, 0));
        Sim.click(main, R.id.iv_right);
        frames(main);
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.drawer_content_right)));

        // the foreground service: started by MainActivity, and it puts up its notification
        Intent service = shadowOf(Sim.app()).getNextStartedService();
        assertEquals("android.intent.action.sellalio.lightbar", service.getAction());
        // Robolectric only records startService, so the service is built here by hand with the
        // intent MainActivity sent.
        LightService light = Robolectric.buildService(LightService.class, service).create().startCommand(0, 1).get();
        Notification notification = shadowOf(light).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Lightbar", shadowOf(notification).getContentTitle().toString());

        // a group made in this run is saved when the activity pauses and comes back on the next start
        Sim.click(main, R.id.iv_add);
        View pop = shadowOf(Sim.app()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_name)).setText("Kitchen");
        Sim.click(pop, R.id.tv_sure);
        // The first activity is torn down completely, so the next launch must build its group list
        // from what was saved.
        first.pause().stop().destroy();

        MainActivity again = Sim.launch().get();
        // Two rows: My devices stays at row 0 and the saved group follows it.
        assertEquals(2, GroupTest.groups(again).getChildCount());
        assertEquals("My devices", GroupTest.name(again, 0));
        assertEquals("Kitchen", GroupTest.name(again, 1));
    }

    @Test
    public void mainRestoredWithoutStartingGoesBackToStartingActivity() {
        Sim.grantAll(); // AppMain.TAIGO_FLAG == -1: StartingActivity never ran in this process
        // Built directly, skipping Sim.launch, so StartingActivity has not run; MainActivity must
        // start it and finish itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StartingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Draws some frames: DrawerLayout moves its drawers while it is drawn. */
    private static void frames(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // The canvas matches the decor view's size; drawing only moves the drawers, and the bitmap
        // is never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten frames 100 ms apart, about a second of time for a drawer to finish sliding.
        for (int i = 0; i < 10; i++) {
            Sim.idle(100);
            root.draw(canvas);
        }
    }
}
