/*
 * Carries one audio playback command as a plain data holder: an int Type meant to be one of the
 * TYPE_AUDIO_PLAY_* constants, a seek position, a URL, a file ID and a counter, each with a getter
 * and setter. Nothing here checks that Type matches a constant or that SeekTo is set only for a
 * seek.
 */
package com.garnozo.bussiness.bean;

public class AudioRequest {
    public static final int TYPE_AUDIO_PLAY_START = 0;
    public static final int TYPE_AUDIO_PLAY_PAUSE = 1;
    public static final int TYPE_AUDIO_PLAY_SEEK = 2;
    public static final int TYPE_AUDIO_PLAY_EXIT = 3;
    public static final int TYPE_AUDIO_PLAY_PLAY = 4;
    /**
     * SEARCH (5) lies beyond the values listed in the comment on Type, which stops at 4.
     */
    public static final int TYPE_AUDIO_PLAY_SEARCH = 5;

    // 0 开始 1 暂停 2 seek到 3 退出 4 play
    private int Type;
    private int SeekTo;
    private String URL;
    private String FileID;

    /**
     * Starts at 0 on each new instance and changes only through setmCount.
     */
    private int mCount = 0;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSeekTo() {
        return SeekTo;
    }

    public void setSeekTo(int seekTo) {
        SeekTo = seekTo;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    public String getFileID() {
        return FileID;
    }

    public void setFileID(String fileID) {
        FileID = fileID;
    }

    public int getmCount() {
        return mCount;
    }

    public void setmCount(int mCount) {
        this.mCount = mCount;
    }

    @Override
    public String toString() {
        return "AudioRequest [Type=" + Type + ", SeekTo=" + SeekTo + ", URL=" + URL + ", FileID=" + FileID + ", mCount="
                + mCount + "]";
    }

}
