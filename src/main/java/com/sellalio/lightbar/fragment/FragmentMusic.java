/*
 * Plays the songs that MusicUtil finds on the device and turns the captured audio level into color
 * orders posted on EventBus. onCreateView registers for events, binds the views, asks for the
 * audio and storage permissions and starts the 80 ms level timer, while initViews runs only once
 * both permissions are granted. Track changes go through mHandler: PLAY_MUSIC runs startPlay,
 * which builds a new MediaPlayer whose onPrepared posts START_MUSIC a second later. index, lists
 * and mMediaPlayer are shared by the buttons, list clicks, completion listeners and MusicEvent.
 * currentVoice is written by the Visualizer callback and read by updateColor on each timer tick.
 */
package com.sellalio.lightbar.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.sellalio.lightbar.R;
import com.sellalio.lightbar.adapter.MusicAdapter;
import com.sellalio.lightbar.entity.Music;
import com.sellalio.lightbar.entity.event.MusicEvent;
import com.sellalio.lightbar.entity.event.OrderEvent;
import com.sellalio.lightbar.utils.Lg;
import com.sellalio.lightbar.utils.MusicUtil;
import com.sellalio.lightbar.utils.OrderUtils;
import com.sellalio.lightbar.utils.TypeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMusic extends Fragment {

    public static final String TAG = "FragmentMusic:";

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.button_next)
    Button buttonNext;
    @BindView(R.id.button_last)
    Button buttonLast;
    @BindView(R.id.button_start)
    Button buttonStart;
    @BindView(R.id.button_pause)
    Button buttonPause;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.tv_songName)
    TextView tvSongName;
    @BindView(R.id.tv_singer)
    TextView tvSinger;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.seek)
    SeekBar seek;

    private Unbinder unbinder;
    /**
     * Created in initViews; startPlay calls notifyDataSetChanged on it, so it must exist before
     * any PLAY_MUSIC message is handled.
     */
    private MusicAdapter adapter = null;
    /**
     * Replaced on each track change and set to null in onDestroyView, which is why the UI runnable
     * and the START_MUSIC handler check for null.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Replaced in initViews by the list from MusicUtil; each entry's play flag marks the current
     * track.
     */
    private List<Music> lists = new ArrayList<>();
    /**
     * Position of the current track in lists; every next, previous and random step keeps it in
     * 0..size-1.
     */
    private int index = 0;
    /**
     * Drives the 50 ms progress updates scheduled in initViews and is cancelled in onDestroyView.
     */
    private Timer timer = new Timer();
    /**
     * Toggled by the play-mode icon; when true, next, previous and completion all pick a random
     * index instead of stepping.
     */
    private boolean isRandom = false;
    /**
     * Refreshed by the progress timer every 50 ms and read by the Visualizer callback so that
     * captures made while paused are ignored.
     */
    private boolean isPlaying = false;

    private Visualizer mVisualizer;
    /**
     * Starts at 14, but updateColor overwrites it from currentVoice on every tick, so after the
     * first tick it works as a moving threshold.
     */
    private int mSensitivity=14;
    /**
     * Seven colors; updateColor picks one as the level change modulo 7.
     */
    private int[] colors = {Color.RED,Color.GREEN,Color.CYAN,Color.MAGENTA,Color.WHITE,Color.YELLOW,Color.BLUE};
    private int lastVoice=0;
    /**
     * Time of the last posted order, used by sendOrder to drop orders that come less than 100 ms
     * apart.
     */
    private long lastTouchTime=0;

    /**
     * Latest waveform level from the Visualizer, consumed by updateColor.
     */
    private int currentVoice=0;

    long allDuration=0;

    /**
     * mVoiceTimer and mVoiceTask are both null when the level timer is not running; startTime and
     * stopTime rely on this.
     */
    private Timer mVoiceTimer;
    private TimerTask mVoiceTask;

    private static final int PLAY_MUSIC=111;
    private static final int START_MUSIC=112;

    /**
     * Milliseconds that every PLAY_MUSIC and START_MUSIC message waits before it is handled.
     */
    private static final long PLAY_DELAY=1000;
    private static final int GET_MEDIAPLAYER_VOICE=1;
    private static final int DO_STOP_ALL=2;

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//必须放在其它代码之前
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, null);
        // Registered before any MusicEvent can arrive and unregistered in onDestroyView.
        EventBus.getDefault().register(this);   //注册eventbus
        unbinder= ButterKnife.bind(this, view);
        // The player, the listeners and the list are only set up in the permission callback, so
        // until then the list stays empty and the buttons do nothing.
        requestReadCardPermission();

        // Started without waiting for permission; its ticks post only while a player exists and is
        // playing.
        startTime();
        return view;
    }

    /**
     * Loads the list, prepares the first track without starting it, and wires the seek bar, the
     * play-mode icon, list clicks, the player listeners and the progress timer.
     */
    private void initViews() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        seek.setProgress(0);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is in milliseconds because the maximum is set to the track duration
                    // in milliseconds.
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {

            }
        });
        ivPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRandom) {
                    isRandom = true;
                    ivPlayMode.setImageResource(R.mipmap.random);
                } else {
                    isRandom = false;
                    ivPlayMode.setImageResource(R.mipmap.circulation);
                }

            }
        });

        //获取Music列表
        lists = MusicUtil.getMusic(Objects.requireNonNull(getActivity()));
        // The first song is flagged as playing, so the list shows it as current before anything
        // has started.
        if (lists!=null&&lists.size() > 0) {
            Music my_music = lists.get(0);
            my_music.setPlay(true);
            lists.set(0, my_music);
        }
        //绑定数据源到listView上
        adapter = new MusicAdapter(lists, getActivity());
        listView.setAdapter(adapter);

        // With no songs, the player gets no data source and no listeners, and no progress timer is
        // scheduled.
        if (lists.size() == 0) {//如果没有歌曲，不继续执行
            return;
        }

        try {//初始化歌曲数据(歌名/歌手/播放时长
            mMediaPlayer.reset();
            if (lists.get(index).getData() == null) {// 是资源文件
                // MediaPlayer.create returns a new, already prepared player for a bundled
                // resource, which replaces the one that was just reset.
                mMediaPlayer = MediaPlayer.create(getActivity(), lists.get(index).getResId());
            } else {// 是自己添加文件
                mMediaPlayer.setDataSource(lists.get(index).getData());
                // Prepares synchronously, so the title and artist below are set after the file has
                // loaded.
                mMediaPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        tvSongName.setText(lists.get(index).getTitle());
        tvSinger.setText(lists.get(index).getArtist());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen row becomes current, and startPlay runs after PLAY_DELAY.
                index = position;
                mHandler.sendEmptyMessageDelayed(PLAY_MUSIC,PLAY_DELAY);
            }
        });

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                initVisualizer();
                // The duration is stored as a string of milliseconds and parsed here; a
                // non-numeric value throws NumberFormatException.
                seek.setMax(Integer.parseInt(lists.get(index).getDuration()));
                initDurationText(lists.get(index).getDuration());
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Lg.e("mMediaPlayer:onCompletion");
                seek.setProgress(0);
                if (isRandom) {
                    // For example, with 4 songs and a random value of 0.73, 0.73 × 40 truncates to
                    // 29 and 29 % 4 gives 1. The result is always 0..size-1 and may repeat the
                    // current song.
                    index = (int) (Math.random() * (lists.size() * 10)) % lists.size();
                    Lg.e("Random:" + index);
                } else {
                    // Wraps from the last song back to the first.
                    if (index == lists.size() - 1) {
                        index = 0;
                    } else {
                        index++;
                    }
                }
                // The next track starts after PLAY_DELAY, while its duration, title and artist are
                // shown straight away.
                mHandler.sendEmptyMessageDelayed(PLAY_MUSIC,PLAY_DELAY);
                initDurationText(lists.get(index).getDuration());
                tvSongName.setText(lists.get(index).getTitle());
                tvSinger.setText(lists.get(index).getArtist());
            }
        });

        // Runs every 50 ms from now on. It reads the position on the timer thread, then posts to
        // the UI thread to swap the start and pause buttons and update the elapsed-time text.
        timer.schedule(new TimerTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {

                isPlaying = mMediaPlayer.isPlaying();
                // While paused, neither the seek bar nor the elapsed time changes.
                if(!isPlaying) return;
                long currentDuration = mMediaPlayer.getCurrentPosition();
                seek.setProgress((int) currentDuration);

                Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView sets the player to null, so runnables posted before
                        // teardown return here.
                        if (mMediaPlayer == null) return;// 界面已销毁, 播放器已释放
                        if (mMediaPlayer.isPlaying()) {
                            buttonPause.setVisibility(View.VISIBLE);
                            buttonStart.setVisibility(View.GONE);
                        } else {
                            buttonStart.setVisibility(View.VISIBLE);
                            buttonPause.setVisibility(View.GONE);
                        }
                        initCurrentText(currentDuration);
                    }
                });
            }
        }, 0, 50);



    }

    /**
     * Each new MediaPlayer has its own audio session, so the previous Visualizer is released and a
     * new one is attached to the current session.
     */
    private void initVisualizer() {
        Lg.e("mVisualizer:执行！");
        try{
            if (mVisualizer != null) {
                mVisualizer.release();
                mVisualizer = null;
            }
            // Creating a Visualizer needs the RECORD_AUDIO permission requested in
            // requestReadCardPermission.
            mVisualizer = new Visualizer(mMediaPlayer.getAudioSessionId());
            mVisualizer.setDataCaptureListener(
                    new Visualizer.OnDataCaptureListener() {
                        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                          final int samplingRate) {

                            // Only the first waveform byte, as converted by TypeUtil.byteToInt, is
                            // used as the level, and negative results are discarded.
                            final int voice = TypeUtil.byteToInt(bytes[0]);
                            if (voice<0) return;

                            if (!isPlaying) return;
                            currentVoice=voice;
                        }
                        public void onFftDataCapture(Visualizer visualizer, byte[] fft,
                                                     int samplingRate)
                        {
                        }
                    }, Visualizer.getMaxCaptureRate() / 2, true, false);
            mVisualizer.setEnabled(true);

        }
        catch(RuntimeException e)
        {
            // If creation fails, playback continues without level updates, so currentVoice keeps
            // its last value.
            Log.e(TAG, "Failed to create visualizer.", e);
        }
    }


    /**
     * Makes lists[index] the only flagged song, replaces the player with a new one for that track
     * and arms its listeners. Playback itself begins later through START_MUSIC.
     */
    private void startPlay() {
        if(lists==null||lists.size()==0) return;
        for (int i = 0; i < lists.size(); i++) {//确保只有一个选中项
            Music music = lists.get(i);
            music.setPlay(false);
            lists.set(i, music);
        }
        Music my_music = lists.get(index);
        my_music.setPlay(true);
        lists.set(index, my_music);
        adapter.notifyDataSetChanged();

        seek.setProgress(0);
        // The old instance is kept so it can be released after the new one is built; reset stops
        // its output immediately.
        MediaPlayer lastPlayer = mMediaPlayer;
        mMediaPlayer.reset();
        try {
            if (lists.get(index).getData() == null) {//是资源文件
                mMediaPlayer = MediaPlayer.create(getActivity(), lists.get(index).getResId());
            } else {//是自己添加的文件
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(lists.get(index).getData());
                mMediaPlayer.prepare();
            }
            // The listeners go on the new instance, since the old one is about to be released.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Lg.e("mMediaPlayer:onPrepared");
                    initVisualizer();
                    seek.setMax(Integer.parseInt(lists.get(index).getDuration()));
                    initDurationText(lists.get(index).getDuration());
                    // Starts playback PLAY_DELAY after preparation, through the handler.
                    mHandler.sendEmptyMessageDelayed(START_MUSIC,PLAY_DELAY);

                }
            });
            // Same next-track rule as in initViews, so an automatic advance behaves like the next
            // button.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//结束监听
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Lg.e("mMediaPlayer:onCompletion");
                    seek.setProgress(0);
                    if (isRandom) {
                        index = (int) (Math.random() * (lists.size() * 10)) % lists.size();
                        Lg.e("Random:" + index);
                    } else {
                        if (index == lists.size() - 1) {
                            index = 0;
                        } else {
                            index++;
                        }
                    }
                    mHandler.sendEmptyMessageDelayed(PLAY_MUSIC,PLAY_DELAY);
                    initDurationText(lists.get(index).getDuration());
                    tvSongName.setText(lists.get(index).getTitle());
                    tvSinger.setText(lists.get(index).getArtist());
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Releases the previous player only after the field points to the new one.
        lastPlayer.release();
        tvSongName.setText(lists.get(index).getTitle());
        tvSinger.setText(lists.get(index).getArtist());
        initDurationText(lists.get(index).getDuration());
    }

    /**
     * 根据毫秒转化成固定格式
     *
     * @param duration
     */
    @SuppressLint("SetTextI18n")
    private void initDurationText(String duration) {
        // For example, "215000" gives 215000 / 60000 = 3 minutes and 215000 % 60000 / 1000 = 35
        // seconds, shown as "03:35". Minutes are not capped, so 125 minutes shows as "125:00".
        long longDurution = Long.parseLong(duration);
        int minute = (int) (longDurution / 60 / 1000);//分钟
        int second = (int) (longDurution % (60 * 1000) / 1000);//秒钟

        String m = minute + ":";
        if (minute < 10) {//分钟在0～9之间需要补0
            m = "0" + minute + ":";
        }
        String s = "" + second;
        if (second < 10) {//秒钟在0～9之间需要补0
            s = "0" + second;
        }

        tvDuration.setText(m + s);
    }

    /**
     * 初始化播放进度时长
     *
     * @param currentLong
     */
    @SuppressLint("SetTextI18n")
    private void initCurrentText(long currentLong) {
        // Same formatting as initDurationText but from a long, for example 65400 ms gives "01:05".
        int minute = (int) (currentLong / 60 / 1000);//分钟
        int second = (int) (currentLong % (60 * 1000) / 1000);//秒钟
        String m = minute + ":";
        if (minute < 10) {//分钟在0～9之间需要补0
            m = "0" + minute + ":";
        }
        String s = "" + second;
        if (second < 10) {//秒钟在0～9之间需要补0
            s = "0" + second;
        }
        tvCurrent.setText(m + s);
    }

    /**
     * 检查下一首歌
     *
     * @param currentDuration
     */
    @SuppressLint("SetTextI18n")
    private void checkNext(long currentDuration) {
        // With a 200000 ms track and a position of 199800, the gap of 200 is within 300, so the
        // labels of lists[index] are refreshed.
        allDuration = Long.parseLong(lists.get(index).getDuration());
        Lg.e("currentDuration:"+currentDuration+",allDuration:"+allDuration);
        if (allDuration - currentDuration <= 300) {//歌曲结束之前的时差，因为不能完全等于结束，否则会出现可断断续续的现象
            initDurationText(lists.get(index).getDuration());
            tvSongName.setText(lists.get(index).getTitle());
            tvSinger.setText(lists.get(index).getArtist());
        }
    }


    @OnClick({R.id.button_start, R.id.button_pause, R.id.button_next, R.id.button_last})
    public void onViewClicked(View view) {
        // With no songs, every button is ignored, which also avoids the modulo by zero in the
        // random step.
        if(lists.size()==0) return;
        switch (view.getId()) {
            case R.id.button_start:
                buttonPause.setVisibility(View.VISIBLE);
                buttonStart.setVisibility(View.GONE);
                // The pause button shows at once, while start waits PLAY_DELAY.
                mHandler.sendEmptyMessageDelayed(START_MUSIC,PLAY_DELAY);
                break;
            case R.id.button_pause:
                buttonStart.setVisibility(View.VISIBLE);
                buttonPause.setVisibility(View.GONE);
                // Pauses immediately, with no handler round trip.
                mMediaPlayer.pause();
                break;
            case R.id.button_next:
                seek.setProgress(0);
                if (isRandom) {//首先检查随机
                    index = (int) (Math.random() * (lists.size() * 10)) % lists.size();
                    Lg.e("Random:" + index);
                } else {
                    if (index == lists.size() - 1) {
                        index = 0;
                    } else {//其次检查下一曲
                        index++;
                    }
                }
                mHandler.sendEmptyMessageDelayed(PLAY_MUSIC,PLAY_DELAY);
                break;
            case R.id.button_last:
                seek.setProgress(0);
                if (isRandom) {//首先检查随机
                    index = (int) (Math.random() * (lists.size() * 10)) % lists.size();
                    Lg.e("Random:" + index);
                } else {
                    // Steps back, wrapping from the first song to the last.
                    if (index == 0) {//其次检查上一曲
                        index = lists.size() - 1;
                    } else {
                        index--;
                    }
                }
                mHandler.sendEmptyMessageDelayed(PLAY_MUSIC,PLAY_DELAY);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what){
                    case PLAY_MUSIC:
                        startPlay();
                        break;
                    case START_MUSIC:
                        Lg.e("mMediaPlayer:Start_music");
                        if (mMediaPlayer != null) {
                            Lg.e("mMediaPlayer:开始播放");
                            mMediaPlayer.start();
                        }
                        break;
                    case GET_MEDIAPLAYER_VOICE:
                        updateColor();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Delivered on the main thread. isPlay true advances to the next song by the same rule as the
     * next button; false pauses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEvent musicEvent) {
        if(musicEvent.isPlay()){
            if (lists.size() == 0) return;
            if (isRandom) {//首先检查随机
                index = (int) (Math.random() * (lists.size() * 10)) % lists.size();
                Lg.e("Random:" + index);
            } else {
                if (index == lists.size() - 1) {
                    index = 0;
                } else {//其次检查下一曲
                    index++;
                }
            }
            mHandler.sendEmptyMessageDelayed(PLAY_MUSIC,PLAY_DELAY);

        }else {
            buttonStart.setVisibility(View.VISIBLE);
            buttonPause.setVisibility(View.GONE);
            if (mMediaPlayer != null) mMediaPlayer.pause();

        }
    }

    private void startTime() {

        // Starts only once; stopTime clears both fields so it can be started again.
        if (mVoiceTimer == null && mVoiceTask == null) {

            mVoiceTimer = new Timer();
            mVoiceTask = new TimerTask() {
                @Override
                public void run() {
                    // 判断mediaplayer 是否销毁，是否正在播放
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        // Each 80 ms tick hands the level work to mHandler, so updateColor and
                        // sendOrder run on the handler's thread.
                        mHandler.sendEmptyMessageDelayed(GET_MEDIAPLAYER_VOICE, 0);
                    }
                }
            };
            mVoiceTimer.schedule(mVoiceTask, 0, 80);
        }

    }
    private void stopTime() {
        if (mVoiceTimer != null) {
            // Cancelling the Timer discards its scheduled task, so the fields are cleared for a
            // later startTime.
            mVoiceTimer.cancel();// 将原任务从队列中移除
            mVoiceTimer = null;
            mVoiceTask = null;
        }
    }

    private void updateColor(){
        // For example, with currentVoice 90 and mSensitivity 14, the threshold becomes (90 − 14) /
        // 7 = 10. With lastVoice 60 the change is 30, and 30 − 10 = 20 > 10, so colors[30 % 7] =
        // CYAN is sent. Integer division truncates, and a negative result is possible.
        mSensitivity=(currentVoice-mSensitivity)/colors.length;
        int voice = Math.abs(currentVoice-lastVoice);
        if((voice-mSensitivity)>mSensitivity) {//当差值的绝对值减去夹角值大于夹角值的时候才能换一个颜色
            Lg.e("currentVoiceChange:"+voice+",mSensitivity:"+mSensitivity);
            sendOrder(colors[voice%colors.length]);//通过颜色数组取余来实现动态的改变颜色更加鲜活
        }
        // Updated whether or not a color was sent, so each comparison uses only the previous
        // tick's level.
        lastVoice=currentVoice;

    }
    private void sendOrder(int color){
        // The order is built from the color's red, green and blue parts plus the fixed arguments
        // 255, 0, 0.
        String order= OrderUtils.rgbWithLightSpeedModeHex(Color.red(color),Color.green(color),Color.blue(color),255,0,0);
        long currentTime=System.currentTimeMillis();
        // Orders less than 100 ms after the last posted one are dropped, so with 80 ms ticks two
        // consecutive ticks never both post.
        if (currentTime-lastTouchTime<100){
            return;
        }
        lastTouchTime=currentTime;
        EventBus.getDefault().post(new OrderEvent(order));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Visualizer is disabled and released first. Then both timers stop, and pending
        // handler messages are removed so that a queued PLAY_MUSIC or START_MUSIC cannot touch the
        // released player.
        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
            mVisualizer.release();
        }
        stopTime();
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Setting the field to null makes the pending UI runnables and the level timer skip
            // their work.
            mMediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 请求录音和读取存储权限
     */
    private    void requestReadCardPermission(){
        // Asks for RECORD_AUDIO, used by the Visualizer, and READ_EXTERNAL_STORAGE, used to read
        // the song list. A rationale dialog is shown before asking, and a settings dialog once the
        // permissions can no longer be requested.
        PermissionX.init(FragmentMusic.this)
                .permissions(Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {

                        scope.showRequestReasonDialog(deniedList, FragmentMusic.this.getString(R.string.permisionTips),FragmentMusic.this.getString(R.string.igot));

                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList,FragmentMusic.this.getString(R.string.hanld_open),FragmentMusic.this.getString(R.string.igot));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // initViews runs on the UI thread only when both permissions are granted;
                        // otherwise a toast lists the denied ones and the fragment stays without
                        // songs.
                        if (allGranted) {
                            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initViews();
                                }
                            });
                        } else {
                            Toast.makeText(FragmentMusic.this.getActivity(), FragmentMusic.this.getString(R.string.refuse) + deniedList, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
