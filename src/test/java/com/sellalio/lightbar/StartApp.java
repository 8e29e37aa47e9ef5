/*
 * Runs the app once under Robolectric and reports its first screen. The Sim helpers grant
 * permissions and launch MainActivity. The test then prints the title, the five tab labels and the
 * name in each row of the group list. Finally it draws the whole window into a bitmap and saves it
 * as a PNG. Sim.grantAll is called before Sim.launch, so the grants are in place when the activity
 * starts.
 */
package com.sellalio.lightbar;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalio.lightbar.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the app from its launcher activity with the permissions granted,
 * prints what MainActivity shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        System.out.println("Title: " + Sim.text(main, R.id.tv_titleText));
        System.out.println("Tabs: " + Sim.text(main, R.id.tv_color) + " | " + Sim.text(main, R.id.tv_mode) + " | "
                + Sim.text(main, R.id.tv_music) + " | " + Sim.text(main, R.id.tv_mic) + " | "
                + Sim.text(main, R.id.tv_timer));
        RecyclerView groups = main.findViewById(R.id.lv_group);
        // Only rows the RecyclerView has laid out as children are printed, so rows that fall below
        // the configured 640dp-high screen are skipped.
        for (int i = 0; i < groups.getChildCount(); i++) {
            System.out.println("Group: " + Sim.text(groups.getChildAt(i), R.id.tv_name));
        }
        View root = main.getWindow().getDecorView().getRootView();
        // The size comes from the laid-out decor view; with the mdpi qualifier a dp is one pixel.
        // createBitmap throws if either side is zero, as it would be for a window that was never
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the root renders the whole view tree, and real pixels come out because the class
        // runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the JVM's working directory, and FileOutputStream
        // throws if no target folder exists there.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when it cannot write the image, which the assertion turns
            // into a test failure; the quality argument is ignored for PNG, which is lossless.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
