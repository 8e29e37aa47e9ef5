/*
 * Immutable event carrying one microphone reading; check for the stop value before using it as a
 * volume.
 */
package com.sellalio.lightbar.entity.event;

/**
 * 麦克风音量 0-100；-10086 表示录音已停止
 */
public class VoiceEvent {
    private int voice;

    public VoiceEvent(int voice) {
        this.voice = voice;
    }

    public int getVoice() {
        return voice;
    }
}
