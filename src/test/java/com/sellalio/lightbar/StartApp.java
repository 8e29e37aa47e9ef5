package com.sellalio.lightbar;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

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
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.tv_titleText)).getText());
        System.out.println("Tabs: " + text(main, R.id.tv_color) + " | " + text(main, R.id.tv_mode) + " | "
                + text(main, R.id.tv_music) + " | " + text(main, R.id.tv_mic) + " | " + text(main, R.id.tv_timer));
        RecyclerView groups = main.findViewById(R.id.lv_group);
        for (int i = 0; i < groups.getChildCount(); i++) {
            System.out.println("Group: " + ((TextView) groups.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        View root = main.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static CharSequence text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText();
    }
}
