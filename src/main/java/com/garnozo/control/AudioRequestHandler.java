/*
 * Adapts PlaylistManager to the LAN link held by DeviceManager. The token is the device's local
 * IP, requests go out as JSON to the linked peer, and stopping playback closes the LAN connection.
 */
package com.garnozo.control;

import android.content.Context;

import com.garnozo.k.player.PlaylistManager;
import com.garnozo.bussiness.bean.AudioRequest;
import com.garnozo.lan.broadcast.bean.AudioBroadcastRequest;

class AudioRequestHandler extends PlaylistManager {
    final DeviceManager deviceManager;

    AudioRequestHandler(DeviceManager deviceManager, Context context, boolean z) {
        super(context, z);
        this.deviceManager = deviceManager;
    }

    /**
     * The IP is read on every call, so the token follows any change of the local address.
     */
    @Override
    public String getToken() {
        return deviceManager.lanManager.getLocalIp();
    }

    @Override
    public boolean sendRequest(AudioRequest audioRequest) {
        AudioBroadcastRequest audioBroadcastRequest = new AudioBroadcastRequest();
        audioBroadcastRequest.setAudiorequest(audioRequest);
        // The request is wrapped in AudioBroadcastRequest and sent as Gson JSON; the result is
        // whatever lanManager.sendToLinked returns.
        return deviceManager.lanManager.sendToLinked(deviceManager.gson.toJson(audioBroadcastRequest));
    }

    @Override
    public void stopPlayback() {
        deviceManager.lanManager.close();
    }
}
