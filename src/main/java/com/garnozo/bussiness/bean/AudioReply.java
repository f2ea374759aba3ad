package com.garnozo.bussiness.bean;

/**
 * Audio playback status, the answer to an AudioRequest. Status holds the player state code;
 * Length and Second are the duration and position, mCount echoes the request's count.
 */
public class AudioReply {
    private int Status;
    private int Length;
    private int Second;
    private String FileID;
    private int mCount = 0;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public int getSecond() {
        return Second;
    }

    public void setSecond(int second) {
        Second = second;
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

}
