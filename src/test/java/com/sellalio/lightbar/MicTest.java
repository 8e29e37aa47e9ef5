package com.sellalio.lightbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;

import com.sellalio.lightbar.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCanvas;

/** The microphone level drives colour commands by the sensitivity slider; the arc and the wave line show it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MicTest {
    /**
     * Volatile because the app's recorder reads it through the source provider below, which need
     * not run on the test thread.
     */
    private static volatile short amplitude; // what the microphone hears: 0 silence, 10000 -> level 80, 20000 -> 86

    @Test
    public void levelDrivesColourArcAndWave() {
        // Every read the app's recording makes is answered from this provider, so the level
        // follows the amplitude field alone.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // The whole requested range gets the same sample, so each read sees a steady
                // amplitude with no peaks.
                Arrays.fill(data, offset, offset + size, amplitude);
                return size;
            }
        });
        Sim.grantAll();
        MainActivity main = Sim.launch().get();
        BluetoothDevice light = Sim.connectedLight("AA:BB:CC:DD:EE:20");
        String timeSync = Sim.received(light);
        Sim.click(main, R.id.ll_mic);
        View arc = main.findViewById(R.id.mProgressBar);
        View wave = main.findViewById(R.id.waveLineView);

        // silence: level 0, the arc shows no progress, nothing is sent
        Sim.until(() -> wave.getVisibility() == View.VISIBLE && sweep(arc) == 0);
        assertEquals(timeSync, Sim.received(light));

        // loud (level 80): a jump above the default sensitivity's step (50 -> 7) sends 80 % 7 -> magenta
        amplitude = 10000;
        // The arc spans 270 degrees at level 100, so level 80 means a 216-degree sweep.
        Sim.until(() -> sweep(arc) == 270f * 80 / 100);
        assertEquals("7E01FF00FF640000EF", Sim.received(light));

        // a step of 6 (level 86) stays under that threshold
        level(arc, 20000, 86);
        assertEquals("7E01FF00FF640000EF", Sim.received(light));

        // at sensitivity 100 any step counts: 86 -> 80 sends 6 -> blue
        slide(main, 100);
        level(arc, 10000, 80);
        assertEquals("7E010000FF640000EF", Sim.received(light));

        // at sensitivity 0 nothing is sent, however loud the change
        slide(main, 0);
        assertEquals("0", Sim.text(main, R.id.tv_sensitivity));
        level(arc, 0, 0);
        assertEquals("7E010000FF640000EF", Sim.received(light));

        // inner/outer microphone and wave toggles
        Sim.click(main, R.id.ll_outMic);
        assertTrue(main.findViewById(R.id.iv_outMic).isSelected());
        assertFalse(main.findViewById(R.id.iv_inMic).isSelected());
        Sim.click(main, R.id.ll_inMic);
        assertTrue(main.findViewById(R.id.iv_inMic).isSelected());
        assertFalse(main.findViewById(R.id.iv_outMic).isSelected());
        assertTrue(main.findViewById(R.id.iv_wave).isSelected());
        Sim.click(main, R.id.iv_wave);
        assertFalse(main.findViewById(R.id.iv_wave).isSelected());

        // leaving the tab stops the recording: the wave line goes, later sound changes nothing
        slide(main, 100);
        Sim.click(main, R.id.ll_color);
        Sim.until(() -> wave.getVisibility() == View.GONE);
        amplitude = 10000;
        Sim.idle(2000);
        // Compared with a delta of 0: the arc must be empty, not just small.
        assertEquals(0f, sweep(arc), 0);
        assertEquals("7E010000FF640000EF", Sim.received(light));
    }

    /** The microphone hears a new amplitude; waits until the arc shows the expected level. */
    private static void level(View arc, int amp, int expected) {
        // Settles first so the new level is not dropped as following the last command too closely.
        Sim.settle();
        amplitude = (short) amp;
        Sim.until(() -> sweep(arc) == 270f * expected / 100);
    }

    /** The sweep of the arc's progress arc as drawn (0 when only the background arc is drawn). */
    private static float sweep(View arc) {
        // The size is at least 1 because a bitmap cannot be 0 wide or high, as the view is before
        // layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, arc.getWidth()), Math.max(1, arc.getHeight()),
                Bitmap.Config.ARGB_8888));
        arc.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        // The first arc drawn is the background and the second, if any, the progress arc.
        return shadow.getArcPaintHistoryCount() < 2 ? 0 : shadow.getDrawnArc(1).sweepAngle;
    }

    /** The finger drags the sensitivity slider to a value. */
    private static void slide(MainActivity main, int value) {
        SeekBar bar = main.findViewById(R.id.sb_sensitivity);
        bar.setProgress(value);
        // Lets the slider's change reach the app before the next level is heard.
        Sim.idle(300);
    }
}
