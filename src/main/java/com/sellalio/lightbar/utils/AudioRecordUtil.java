/*
 * Samples the microphone on a background thread and posts a loudness level from 0 to 100 on the
 * default EventBus about ten times a second. getNoiseLevel starts at most one recording at a time;
 * clearing the static isGetVoiceRun flag from any thread ends the loop, after which the recorder
 * is stopped and released.
 */
package com.sellalio.lightbar.utils;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.sellalio.lightbar.entity.event.VoiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 录音并计算音量（分贝，0-100），以 VoiceEvent 发出；isGetVoiceRun 置为 false 时停止
 */
public class AudioRecordUtil {
    private static final int SAMPLE_RATE_IN_HZ = 8000;
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    /**
     * Volatile so the recording thread sees a false written by another thread on its next loop
     * check.
     */
    public static volatile boolean isGetVoiceRun = false;

    @SuppressLint("MissingPermission")
    public void getNoiseLevel() {
        // A call while a recording runs returns without creating a second AudioRecord.
        if (isGetVoiceRun) {
            return;
        }
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        isGetVoiceRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                audioRecord.startRecording();
                short[] buffer = new short[BUFFER_SIZE];
                while (isGetVoiceRun) {
                    int r = audioRecord.read(buffer, 0, BUFFER_SIZE);
                    // Zero or a negative error code skips posting and reads again at once.
                    if (r <= 0) {
                        continue;
                    }
                    EventBus.getDefault().post(new VoiceEvent(level(buffer, r)));
                    // The pause sets the roughly 100 ms posting interval; interrupting the thread
                    // ends the loop just like clearing the flag.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                audioRecord.stop();
                audioRecord.release();
            }
        }).start();
    }

    /**
     * 平均能量换算成分贝，限制在 0-100
     */
    static int level(short[] buffer, int length) {
        long sum = 0;
        for (int i = 0; i < length; i++) {
            sum += buffer[i] * buffer[i];
        }
        // Mean squared sample in decibels: samples all at ±100 give a mean of 10000 and 40; an
        // all-zero buffer gives negative infinity, which the clamp turns into 0.
        double db = 10 * Math.log10((double) sum / length);
        return (int) Math.max(0, Math.min(100, db));
    }
}
