/*
 * Driver side of the LAN protocol. It answers searches with its name, ID, channel, volume and
 * brightness, accepts link requests and keeps one peer address in lineAdd. A newer link request
 * displaces the old peer, which is sent an UnLink. The peer's heartbeats are echoed, and business
 * requests go to onBusinessRequest. Audio requests go to the AudioReplySender, whose replies
 * return to lineAdd. Subclasses learn of link changes through onLinked and onUnlinked.
 */
package com.garnozo.lan.base;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.garnozo.audio.AudioCommandHandler;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.lan.broadcast.bean.AudioBroadcastRequest;
import com.garnozo.lan.broadcast.bean.BroadcastBase;
import com.garnozo.lan.broadcast.bean.BussinessBroadcastRequest;
import com.garnozo.lan.broadcast.bean.FindDriverResponse;
import com.garnozo.lan.broadcast.bean.HeartBeat;
import com.garnozo.lan.broadcast.bean.LinkResponse;
import com.garnozo.lan.broadcast.bean.UnLink;
import com.garnozo.log.Logger;
import com.garnozo.util.AppPrefs;
import com.garnozo.util.CryptoUtil;
import com.garnozo.util.DeviceInfo;

/**
 * <p>
 * 这是能够接受处理车机的广播、以车机的名称和ID进行回复、
 * 并处理请求连接和断开连接的功能的类，
 * 需要在应用代码中实现抽象方法
 *
 */
public abstract class DriverBroadcast extends DeviceBroadcaster {

    private FindDriverResponse driverInfo = null;

    private AudioCommandHandler audioSender;

    /**
     * An empty string means unlinked; link checks compare against this value, which is never set
     * to null.
     */
    String lineAdd = "";// 连接的地址

    /**
     * 构造方法
     *
     * @param context
     * @param channelcode 渠道标示
     */
    public DriverBroadcast(Context context, String channelcode) {
        super(context);
        audioSender = new AudioReplySender(this, context);
        driverInfo = new FindDriverResponse();
        driverInfo.setDriverName(DeviceInfo.getModel());
        String devID = DeviceInfo.getUniqueDeviceId(context);
        // The ID falls back from the device's own unique ID to a saved preference. The last
        // fallback is an MD5 of channel, model and current time, which is saved so later runs
        // reuse it.
        if (devID == null || devID.length() <= 0) {
            devID = AppPrefs.getDeviceId(context);
            if (devID == null || devID.length() <= 0) {
                devID = CryptoUtil.md5(channelcode + "-"
                        + DeviceInfo.getModel() + "@/time@-@"
                        + System.currentTimeMillis());
                AppPrefs.saveDeviceId(devID, context);
            }
        }
        driverInfo.setDriverID(devID);
        driverInfo.setChannelID(channelcode);
    }

    @Override
    public synchronized void restart() {
        // Drops the link and stops audio before reopening the socket, so no peer stays linked
        // across a restart.
        lineAdd = "";
        cancelTimers();
        audioSender.stopPlayback();
        super.restart();
    }

    @Override
    protected void sendHeartbeat() {
        // Only keeps the timers running; the driver sends heartbeats only in reply to the peer's
        // heartbeats.
        rescheduleTimers();
    }

    @Override
    protected void onTimeout() {
        // After more than 10 unanswered retry rounds, the current peer is dropped.
        unlinkDevice(lineAdd);

    }

    @Override
    protected void onLocationLost() {
        onUnlinked();
    }

    @Override
    protected void onBeforeStart() {
    }

    @Override
    protected void onStarted() {
    }

    @Override
    protected void onMessage(String json, String ip) {
        // Broadcasts also reach their sender, so packets from this device's own IP are ignored.
        if (!this.getLocalIp().equals(ip)) {
            BroadcastBase broadcastBase = gson.fromJson(json,
                    BroadcastBase.class);

            Logger.log("<><><><><><><>", broadcastBase.getType());

            if ("search".equals(broadcastBase.getType())) {
                // Volume and brightness are read fresh for each search reply.
                driverInfo.setmVolume(getVolumePercent());
                driverInfo.setmBrightness(getBrightnessPercent());
                send(gson.toJson(driverInfo), ip);
            } else if ("DriverInfo".equals(broadcastBase.getType())) {

            } else if ("link_request".equals(broadcastBase.getType())) {
                // 最新的连接需要断开上一个连接
                if (lineAdd.length() > 0 && !lineAdd.equals(ip)) {
                    UnLink unLink = new UnLink();
                    send(gson.toJson(unLink), lineAdd);
                    audioSender.stopPlayback();
                }

                LinkResponse linkResponse = new LinkResponse();
                send(gson.toJson(linkResponse), ip);
                // With force set, the requester always replaces lineAdd.
                linkDevice(ip, true);
            } else if ("unlink".equals(broadcastBase.getType())) {
                unlinkDevice(ip);
            } else {
                // 任何包都会激活连接
                linkDevice(ip, false);

                if (lineAdd.equals(ip)) {

                    // 已连接，重启计时器
                    resetRetryCount();
                    rescheduleTimers();

                    if ("heartbeat".equals(broadcastBase.getType())) {
                        HeartBeat hb = new HeartBeat();
                        this.send(gson.toJson(hb), ip);

                    } else if ("bussiness_request"
                            .equals(broadcastBase.getType())) {
                        BussinessBroadcastRequest bussRequest = gson.fromJson(
                                json, BussinessBroadcastRequest.class);
                        // lineAdd equals ip here, so the handler receives the peer's address.
                        onBusinessRequest(bussRequest.getYSBody(), this.lineAdd);

                    } else if ("audio_client".equals(broadcastBase
                            .getType())) {
                        AudioBroadcastRequest audioRequest = gson.fromJson(
                                json, AudioBroadcastRequest.class);
                        audioSender.handleRequest(audioRequest.getAudiorequest());
                    }
                } else {
                    // 连接已经断开，通知对方
                    UnLink unLink = new UnLink();
                    this.send(gson.toJson(unLink), ip);
                }
            }
        } else {
            Logger.log("asd", "本ip发送");
        }
    }

    /**
     * 获取车机信息的json
     *
     * @return
     */
    protected String getDriverInfoJson() {
        return gson.toJson(driverInfo);
    }

    /**
     * 是否连接了设备
     *
     * @return
     */
    public boolean isLinked() {
        // Needs an open socket, a peer address and a known local IP.
        return isOpen() && lineAdd.length() > 0 && getLocalIp().length() > 0;
    }

    /**
     * 连接指定地址的设备
     *
     * @param address
     * @param force   是否强制重连
     */
    private synchronized void linkDevice(String address, boolean force) {
        // Even when the address is not taken, the retry count and timers are refreshed.
        if (force || this.lineAdd.length() <= 0) {
            this.lineAdd = address;
            onLinked();
        }

        resetRetryCount();
        rescheduleTimers();
    }

    /**
     * 断开指定地址的设备
     *
     * @param address
     */
    private synchronized void unlinkDevice(String address) {
        // Unlinking an address other than the current peer changes nothing, but audio playback
        // still stops.
        if (lineAdd.equals(address)) {
            lineAdd = "";
            onUnlinked();
            cancelTimers();
        }
        audioSender.stopPlayback();
    }

    private int getVolumePercent() {
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: volume 7 of 15 gives 700 / 15 = 46 with integer division.
        return (100 * currentVolume)/maxVolume;
    }

    private int getBrightnessPercent() {
        int curBrightnessValue = 0;
        ContentResolver cContentResolver = context.getContentResolver();
        try {
            curBrightnessValue = Settings.System.getInt(
                    cContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assumes a 0–255 brightness range, so 128 gives 12800 / 255 = 50; if the setting cannot
        // be read, the result is 0.
        return (100 * curBrightnessValue)/255;
    }

    /**
     * 处理连接断开
     */
    protected abstract void onUnlinked();

    /**
     * 处理连接请求一事件
     */
    protected abstract void onLinked();

    /**
     * 处理业务请求
     */
    protected abstract void onBusinessRequest(YSBody ysBody, String mLocalId);

}
