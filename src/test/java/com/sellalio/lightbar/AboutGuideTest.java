/*
 * Robolectric test that opens About and then Guide from the settings drawer of a launched
 * MainActivity. It checks the version label and that the back icon finishes each screen.
 */
package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sellalio.lightbar.activity.AboutActivity;
import com.sellalio.lightbar.activity.GuideActivity;
import com.sellalio.lightbar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About and Guide open from the settings drawer, and their back icon closes them. */
@RunWith(RobolectricTestRunner.class)
public class AboutGuideTest {

    @Test
    public void aboutAndGuideOpenAndGoBack() {
        Sim.grantAll();
        MainActivity main = Sim.launch().get();

        Sim.click(main, R.id.ll_about);
        Activity about = Sim.open(main, AboutActivity.class);
        assertEquals("Version 1.0", Sim.text(about, R.id.tv_version));
        Sim.click(about, R.id.iv_back);
        // Under Robolectric, finish() only marks the activity, so isFinishing is what shows that
        // the back icon closed it.
        assertTrue(about.isFinishing());

        Sim.click(main, R.id.ll_explain);
        Activity guide = Sim.open(main, GuideActivity.class);
        Sim.click(guide, R.id.iv_back);
        assertTrue(guide.isFinishing());
    }
}
