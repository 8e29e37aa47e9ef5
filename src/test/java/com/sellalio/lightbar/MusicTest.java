package com.sellalio.lightbar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Parcel;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sellalio.lightbar.activity.MainActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

/** The music tab lists the media store's songs and plays them; the shake switch plays the next one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = MusicTest.Audio.class) // a phone tall enough to show the three songs
public class MusicTest {
    /**
     * Both are set by the create listener, so they always refer to the last player the app made.
     */
    private static MediaPlayer phone; // the phone's player last made by the app
    private static ShadowMediaPlayer player;

    /** The phone's audio framework: a visualizer per audio session, capturing 1024 samples by default (Robolectric: 0). */
    @Implements(Visualizer.class)
    public static class Audio extends ShadowVisualizer {
        /**
         * Static: one map for the JVM, keyed by audio session id and filled as each visualizer is
         * set up; sound() finds the playing song's visualizer here.
         */
        static final Map<Integer, ShadowVisualizer> sessions = new HashMap<>();

        @Implementation
        protected int native_setup(Object self, int session, int[] id, Parcel attribution) {
            sessions.put(session, this);
            // A capture size of 1024 gives getWaveForm a non-empty array to fill.
            return native_setCaptureSize(1024);
        }
    }

    /** The phone's media store: one audio table, queried as the platform's provider would. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A new in-memory database for each provider instance, so no songs carry over between
            // tests.
            db = SQLiteDatabase.create(null);
            // The columns match the MediaStore names that song() writes; title_key is there for
            // queries that sort by it.
            db.execSQL("CREATE TABLE audio (title TEXT, artist TEXT, duration INTEGER, _data TEXT, is_music INTEGER, title_key TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored; the app's projection, selection and sort order apply as given,
            // so its own filtering and ordering decide what the list shows.
            return db.query("audio", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id is appended to the uri.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void song(String title, String artist, int ms, boolean music) {
        String path = "/sdcard/Music/" + title + ".mp3";
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.TITLE, title);
        v.put(MediaStore.Audio.Media.ARTIST, artist);
        v.put(MediaStore.Audio.Media.DURATION, ms);
        v.put(MediaStore.Audio.Media.DATA, path);
        v.put(MediaStore.Audio.Media.IS_MUSIC, music ? 1 : 0);
        // Lower-cased, so a sort on title_key gives case-insensitive title order.
        v.put("title_key", title.toLowerCase());
        Sim.app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        // Registers the path with the player shadow, so the app can set it as a data source; the
        // duration is ms and preparation takes 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    @Test
    public void listPlaySeekSkipAndShake() {
        // The provider must be registered before song() inserts through the content resolver.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        song("Charlie", "Cat", 65000, true);
        song("Ding", "Phone", 1000, false); // a ringtone, not music
        song("Alpha", "Ann", 200000, true);
        song("Bravo", "Bob", 8000, true);
        // The listener runs for every player the app creates, including one per song change.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            phone = mp;
            player = shadow;
        });
        Sim.grantAll();
        ActivityController<MainActivity> controller = Sim.launch();
        MainActivity main = controller.get();
        BluetoothDevice light = Sim.connectedLight("AA:BB:CC:DD:EE:30");
        String timeSync = Sim.received(light);
        Sim.click(main, R.id.ll_music);
        Sim.idle(500);

        // the songs, in title order, with mm:ss; the first is selected
        ListView list = main.findViewById(R.id.listView);
        // Four songs are stored, but only three rows show: the ringtone has is_music 0.
        assertEquals(3, list.getCount());
        // Durations are shown as mm:ss: 200000 ms is 03:20, 8000 ms is 00:08, and 65000 ms is
        // 01:05.
        String[][] rows = {{"Alpha", "Ann", "03:20"}, {"Bravo", "Bob", "00:08"}, {"Charlie", "Cat", "01:05"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], Sim.text(row, R.id.text_title));
            assertEquals(rows[i][1], Sim.text(row, R.id.text_artist));
            assertEquals(rows[i][2], Sim.text(row, R.id.text_duration));
        }
        assertPlaying(main, "Alpha", "Ann", "03:20", 0, false);
        assertEquals(timeSync, Sim.received(light)); // no colour before the music plays

        // play: the player starts, the pause button shows, and the 80 ms colour timer sends a colour (red, from silence)
        Sim.click(main, R.id.button_start);
        Sim.idle(1200);
        assertTrue(player.isReallyPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_pause).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.button_start).getVisibility());
        assertEquals("7E01FF0000640000EF", Sim.received(light));

        // the song's sound drives the colour: a big level change sends colors[|change| % 7] once,
        // a small one (updateColor's sensitivity rule) none
        sound(100);
        // The colour index is the change mod 7: 100 % 7 = 2 here, and 40 % 7 = 5 next.
        assertEquals("7E0100FFFF640000EF", Sim.received(light)); // 100: cyan
        sound(60);
        assertEquals("7E01FFFF00640000EF", Sim.received(light)); // 40: yellow
        // A change of 2 stays under the threshold, so the last colour stands.
        sound(62);
        assertEquals("7E01FFFF00640000EF", Sim.received(light));

        // seek: a touch at three quarters of the bar jumps to about 02:30
        View seek = main.findViewById(R.id.seek);
        // Three quarters of Alpha's 200000 ms is 150000 ms; the checks below only ask for more
        // than 140000 and a "02:" prefix.
        Sim.touch(seek, seek.getWidth() * 3 / 4f, seek.getHeight() / 2f);
        Sim.idle(500);
        assertTrue(phone.getCurrentPosition() > 140000);
        assertTrue(Sim.text(main, R.id.tv_current).startsWith("02:"));

        // pause
        Sim.click(main, R.id.button_pause);
        assertFalse(player.isReallyPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_start).getVisibility());
        sound(0); // paused: the sound sends no colour
        assertEquals("7E01FFFF00640000EF", Sim.received(light));

        // next: Bravo plays; when it ends, the loop goes on to Charlie
        Sim.click(main, R.id.button_next);
        Sim.idle(2200); // the next song is loaded 1 s after the tap and starts 1 s after that
        assertPlaying(main, "Bravo", "Bob", "00:08", 1, true);
        // Bravo lasts 8 s, so 10 s of looper time lets it end and the loop start Charlie.
        Sim.idle(10000);
        assertPlaying(main, "Charlie", "Cat", "01:05", 2, true);

        // next wraps to the first song, previous wraps back to the last
        Sim.click(main, R.id.button_next);
        Sim.idle(2200);
        assertPlaying(main, "Alpha", "Ann", "03:20", 0, true);
        Sim.click(main, R.id.button_last);
        Sim.idle(2200);
        assertPlaying(main, "Charlie", "Cat", "01:05", 2, true);

        // the play-mode icon switches between random and loop
        ImageView mode = main.findViewById(R.id.iv_play_mode);
        mode.performClick();
        assertEquals(R.mipmap.random, shadowOf(mode.getDrawable()).getCreatedFromResId());
        mode.performClick();
        assertEquals(R.mipmap.circulation, shadowOf(mode.getDrawable()).getCreatedFromResId());

        // the settings drawer's shake switch vibrates and plays the next song, then turns itself off
        Sim.click(main, R.id.iv_right);
        View shake = main.findViewById(R.id.drawer_content_right).findViewById(R.id.btn_switch);
        TimerTest.tap(shake);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // Off and on times in ms: wait 100, vibrate 200, wait 100, vibrate 200.
        assertArrayEquals(new long[]{100, 200, 100, 200}, shadowOf(vibrator).getPattern());
        // Covers the next song's load and start after the shake.
        Sim.idle(2700);
        assertPlaying(main, "Alpha", "Ann", "03:20", 0, true);
        assertFalse(((com.suke.widget.SwitchButton) shake).isChecked());

        // another tab stops the music
        Sim.click(main, R.id.ll_color);
        assertFalse(player.isReallyPlaying());

        // the screen goes away while a song plays: its player is released
        Sim.click(main, R.id.ll_music);
        Sim.click(main, R.id.button_start);
        Sim.idle(1200);
        assertTrue(player.isReallyPlaying());
        // Destroys the activity while the song plays, without another tab or pause first.
        controller.pause().stop().destroy();
        Sim.idle(300);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    private static void assertPlaying(MainActivity main, String title, String artist, String duration, int row,
                                      boolean playing) {
        assertEquals(title, Sim.text(main, R.id.tv_songName));
        assertEquals(artist, Sim.text(main, R.id.tv_singer));
        assertEquals(duration, Sim.text(main, R.id.tv_duration));
        ListView list = main.findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == row ? View.VISIBLE : View.INVISIBLE,
                    list.getChildAt(i).findViewById(R.id.rl_lamp).getVisibility());
        }
        assertEquals(playing, player.isReallyPlaying());
        // Only checked while playing, when the player holds that song's path.
        if (playing) assertEquals(DataSource.toDataSource("/sdcard/Music/" + title + ".mp3"), player.getDataSource());
    }

    /** The phone's audio framework captures the playing song's waveform at this level (after the 200 ms throttle). */
    private static void sound(int level) {
        // The visualizer made for the app's player's audio session; it is null if the app made
        // none for this player.
        ShadowVisualizer visualizer = Audio.sessions.get(phone.getAudioSessionId());
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] wave) {
                // Every waveform byte is the level; the byte cast would wrap levels above 127.
                Arrays.fill(wave, (byte) level);
                return Visualizer.SUCCESS;
            }
        });
        // Settles so this capture is not dropped as too close to the last command.
        Sim.settle();
        visualizer.triggerDataCapture();
        // Gives the app's colour timer time to act on the captured level.
        Sim.idle(1000);
    }
}
