/*
 * LAN broadcast message carrying an AudioReply; the constructor fixes its type to "audio_service",
 * and the reply stays null until set.
 */
package com.garnozo.lan.broadcast.bean;

import com.garnozo.bussiness.bean.AudioReply;

/**
 * 音频播放回执
 */
public class AudioBroadcastResponse extends BroadcastBase {

    private AudioReply audioreply;

    public AudioBroadcastResponse() {
        setType("audio_service");
    }

    public AudioReply getAudioreply() {
        return audioreply;
    }

    public void setAudioreply(AudioReply audioreply) {
        this.audioreply = audioreply;
    }
}
