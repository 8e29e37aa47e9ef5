/*
 * Carries one flag saying whether music should play.
 */
package com.sellalio.lightbar.entity.event;

public class MusicEvent {
    private boolean Play;

    public MusicEvent(boolean play) {
        Play = play;
    }

    public boolean isPlay() {
        return Play;
    }

    public void setPlay(boolean play) {
        Play = play;
    }
}
