/*
 * Holds one playable song's details and a play flag; the play flag is the only value that can
 * change after construction.
 */
package com.sellalio.lightbar.entity;

/**
 * 一首歌：data 为文件路径，为 null 时播放 raw 资源 resId；duration 为毫秒
 */
public class Music {
    private String title;
    private String artist;
    /**
     * Duration is kept as a string, so callers must parse it before comparing or adding times.
     */
    private String duration;
    private String data;
    private int resId;
    private boolean play;

    public Music(String title, String artist, String duration, String data, int resId) {
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.data = data;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }

    public String getData() {
        return data;
    }

    public int getResId() {
        return resId;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
