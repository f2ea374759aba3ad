/*
 * LAN broadcast message carrying an AudioRequest; the constructor fixes its type to
 * "audio_client", and the request stays null until set.
 */
package com.garnozo.lan.broadcast.bean;

import com.garnozo.bussiness.bean.AudioRequest;

/**
 * 音频播放请求
 */
public class AudioBroadcastRequest extends BroadcastBase {

    private AudioRequest audiorequest;

    public AudioBroadcastRequest() {
        setType("audio_client");
    }

    public AudioRequest getAudiorequest() {
        return audiorequest;
    }

    public void setAudiorequest(AudioRequest audiorequest) {
        this.audiorequest = audiorequest;
    }
}
