/*
 * Turns each playback reply from the audio command handling into an audio response and sends it
 * over the driver's LAN link.
 */
package com.garnozo.lan.base;

import android.content.Context;

import com.garnozo.audio.AudioCommandHandler;
import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.lan.broadcast.bean.AudioBroadcastResponse;

/**
 * 将音频回执发送给已连接的设备
 * 
 */
class AudioReplySender extends AudioCommandHandler {

    final DriverBroadcast driver;
    
    /**
     * @param context
     */
    AudioReplySender(DriverBroadcast driver, Context context) {
        super(context);
        this.driver = driver;
    }

    @Override
    protected void reportReply(AudioReply reply) {
        AudioBroadcastResponse response = new AudioBroadcastResponse();
        response.setAudioreply(reply);
        // lineAdd is read when the reply is reported, so the reply goes to whichever peer is
        // linked at that moment, not when the request arrived.
        driver.send(driver.gson.toJson(response), driver.lineAdd);
    }

}
