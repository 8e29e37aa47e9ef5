package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sellalio.lightbar.activity.AboutActivity;
import com.sellalio.lightbar.activity.GuideActivity;
import com.sellalio.lightbar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: About and Guide open from the settings drawer, and their back icon closes them. */
@RunWith(RobolectricTestRunner.class)
public class AboutGuideTest {

    @Test
    public void aboutAndGuideOpenAndGoBack() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();

        Sim.click(main, R.id.ll_about);
        Activity about = open(main, AboutActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        Sim.click(about, R.id.iv_back);
        assertTrue(about.isFinishing());

        Sim.click(main, R.id.ll_explain);
        Activity guide = open(main, GuideActivity.class);
        Sim.click(guide, R.id.iv_back);
        assertTrue(guide.isFinishing());
    }

    private static Activity open(MainActivity main, Class<? extends Activity> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
