/*
 * Client side of the LAN protocol. It broadcasts searches, records each answering driver in a
 * DeviceManager and links to one chosen device at a time. A link is pending (status 2) after
 * connect, becomes active (status 1) on link_response and returns to 0 on disconnect. Only an
 * active link carries data through sendToLinked. Packets arrive through onMessage from the UDP
 * base. Heartbeat and retry timing comes from DeviceBroadcaster, and the 10-second link wait comes
 * from TimeoutHandler.
 */
package com.garnozo.lan.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.garnozo.bean.CarDevice;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.device.DeviceManager;
import com.garnozo.lan.broadcast.bean.AudioBroadcastResponse;
import com.garnozo.lan.broadcast.bean.BroadcastBase;
import com.garnozo.lan.broadcast.bean.BussinessBroadcastResponse;
import com.garnozo.lan.broadcast.bean.FindDriverRequest;
import com.garnozo.lan.broadcast.bean.FindDriverResponse;
import com.garnozo.lan.broadcast.bean.HeartBeat;
import com.garnozo.lan.broadcast.bean.LinkRequest;
import com.garnozo.lan.broadcast.bean.UnLink;
import com.garnozo.log.Logger;

/**
 * 广播客户端，处理广播的发送与接受，处理超时并发送心跳
 * <p>
 * 调用本类的searchDrivers方法查询车机
 * <p>
 * 调用本类的connect()方法连接设备
 * <p>
 * 在连接设备后可调用sendToLinked()向当前设备发送信息
 * <p>
 * 实现onAudioReply方法处理播放的回执
 * <p>
 *
 *
 */
public abstract class ClientBroadcaster extends DeviceBroadcaster {

    private DeviceManager deviceManager;

    /**
     * 已连接到的设备
     */
    private DeviceBean linkedDevice;


    /**
     * 心跳功能
     */
    private HeartBeat heartBeat = null;


    /**
     * 连接超时Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new TimeoutHandler(this);

    /**
     * The superclass constructor may already have run onStarted, and so searchDrivers, before
     * these fields are assigned; that is why searchDrivers and onLocationLost check deviceManager
     * for null.
     */
    public ClientBroadcaster(Context context) {
        super(context);
        heartBeat = new HeartBeat();
        deviceManager = new DeviceManager();
    }

    @Override
    protected void onBeforeStart() {
    }

    @Override
    protected void onStarted() {
        searchDrivers();
    }

    @Override
    protected void sendHeartbeat() {
        // No heartbeat goes out while unlinked, but the timers are still rescheduled, so the poll
        // and retry cycle keeps running.
        if (linkedDevice != null) {
            send(gson.toJson(heartBeat), linkedDevice.getIP());
        }
        rescheduleTimers();
    }

    /**
     * 重连超时：清空已连接设备信息（断开）
     */
    @Override
    protected void onTimeout() {
        // RetryHandler calls this after more than 10 retry firings pass without a reply resetting
        // the count.
        disconnect();
    }

    @Override
    protected void onLocationLost() {
        // Runs from onStopped when the socket stops with no Wi-Fi location; the found-device list
        // is cleared as well, so a later search starts empty.
        disconnect();
        if (deviceManager != null) {
            deviceManager.clear();
        }

    }

    /**
     * 处理接收到的消息
     *
     * @param data
     * @param ip
     */
    @Override
    protected void onMessage(String data, String ip) {
        // Each packet is first parsed only for its type; the full class is parsed afterwards, per
        // type. Parse errors reach ReceivedMessageTask, which catches them.
        BroadcastBase broadcastBase = gson.fromJson(data,
                BroadcastBase.class);
        Logger.log("asdads", broadcastBase.getType());
        if ("DriverInfo".equals(broadcastBase.getType())) {
            // 取得车机信息的推送
            FindDriverResponse fdr = gson.fromJson(data, FindDriverResponse.class);
            // The packet's source address becomes the device IP that connect later sends to.
            CarDevice cd = new CarDevice(fdr, ip);
            // 创建并更新设备信息
            deviceManager.updateDevice(cd);

        } else if ("link_response".equals(broadcastBase.getType())) {
            // 连接请求的回应
            if (linkedDevice != null) {
                // Accepted from any sender while a device is pending or linked. Status 1 makes
                // isLinkActive true, the 10-second wait from connect is cancelled, and
                // sendHeartbeat starts the heartbeat and retry timers.
                linkedDevice.changeLinkStatus(1);
                // 通知连接成功
                onDeviceFound(linkedDevice);
                timeoutHandler.removeMessages(0);
                sendHeartbeat();
            }

        } else if ("unlink".equals(broadcastBase.getType())) {

            //连接请求被拒绝或者设备不可用
            if (linkedDevice != null && linkedDevice.getIP().equals(ip)){
                // Only an unlink from the linked device's own address counts, and that device is
                // also dropped from the found list.
                disconnect();
                deviceManager.removeDevice(ip);
            }

        } else if (linkedDevice != null
                && linkedDevice.getLinkStatus() == 1 && linkedDevice.getIP().equals(ip)) {
            // 已连接，重置尝试次数
            resetRetryCount();
            if ("heartbeat".equals(broadcastBase.getType())) {
                // 心跳包不需要具体处理

            } else if ("bussiness_reponse".equals(broadcastBase.getType())) {
                // 业务回复处理
                BussinessBroadcastResponse bussResponse = gson.fromJson(data, BussinessBroadcastResponse.class);
                onBusinessResponse(bussResponse.getYSBody());
            } else if ("audio_service".equals(broadcastBase.getType())) {
                AudioBroadcastResponse audioResponse = gson.fromJson(data, AudioBroadcastResponse.class);
                onAudioReply(audioResponse.getAudioreply());
            }

        }

    }

    /**
     * 断开，设置为未连接，取消定时器
     */
    public void disconnect() {
        DeviceBean old = linkedDevice;
        // linkedDevice is cleared before the callback, so onDeviceChanged(null) sees no link;
        // timers are cancelled even when nothing was linked.
        linkedDevice = null;
        if (old != null) {
            old.changeLinkStatus(0);
            onDeviceChanged(null);
            Logger.log("unLinkExit", "mCurrDevice reset");
        }
        cancelTimers();

    }

    /**
     * 搜索车机设备 向广播地址发送搜索消息
     */
    public void searchDrivers() {
        FindDriverRequest fdr = new FindDriverRequest();
        // Goes to the broadcast address from getLocalId, which is empty when no Wi-Fi location is
        // known.
        this.send(gson.toJson(fdr), this.getLocalId());

        if (deviceManager != null) {
            deviceManager.tickDevices();
        }

    }

    /**
     * 连接到新的设备，断开当前连接
     *
     * @param deviceBean
     */
    public void connect(DeviceBean deviceBean) {
        // Connecting to the same object again does nothing. If the old device is still pending,
        // sendUnlink only logs, and disconnect then clears it.
        if (deviceBean != linkedDevice) {
            if (linkedDevice != null) {
                sendUnlink();
                disconnect();
            }

            LinkRequest lr = new LinkRequest();
            Logger.log("sdad", deviceBean.getIP());
            send(gson.toJson(lr), deviceBean.getIP());
            linkedDevice = deviceBean;
            // Status 2 marks the request as pending until link_response sets 1.
            linkedDevice.changeLinkStatus(2);

            this.onDeviceLinked(linkedDevice);
            //10秒内没有取到连接成功消息就主动断开连接
            timeoutHandler.removeMessages(0);
            // If link_response does not arrive within 10000 ms, TimeoutHandler calls disconnect.
            timeoutHandler.sendEmptyMessageDelayed(0, 10000);
            // The send above restarted the heartbeat and retry timers; cancelling them keeps them
            // off until link_response calls sendHeartbeat.
            cancelTimers();
        }
    }


    /**
     * 发送断开连接信息
     */
    public void sendUnlink() {
        UnLink disLink = new UnLink();
        // The UnLink is sent only over an active link; a pending or absent link is just logged.
        if (isLinkActive()) {
            Logger.log("sdad", linkedDevice.getIP());
            send(gson.toJson(disLink), linkedDevice.getIP());
            timeoutHandler.removeMessages(0);
            cancelTimers();
            disconnect();
        } else {
            Logger.log("sdad", ">>>>>>>>>>>>>>>>>>>>>>>>" + linkedDevice);
        }

    }

    /**
     * 向当前设备发送信息
     *
     * @param data 要向当前设备发送的数据
     * @return
     */
    public boolean sendToLinked(String data) {
        boolean ret = false;
        // Returns false and sends nothing unless the link is active, so a pending link is refused.
        if (isLinkActive()) {
            this.send(data, linkedDevice.getIP());
            ret = true;
        }
        return ret;
    }

    /**
     * 获取设备连接状态:已连接到设备
     *
     * @return
     */
    private boolean isLinkActive() {
        return linkedDevice != null && linkedDevice.getLinkStatus() == 1;
    }

    /**
     * 获取当前连接的设备
     *
     * @return
     */
    public DeviceBean getLinkedDevice() {
        return linkedDevice;
    }

    /**
     * 获取 DeviceManager
     *
     * @return DeviceManager
     */
    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * 发送消息处理
     *
     * @param message
     * @param ip
     */
    @Override
    public void send(String message, String ip) {
        // Delegates to DeviceBroadcaster.send, which reschedules the heartbeat and retry timers
        // before queueing the packet.
        super.send(message, ip);
    }

    /**
     * 连接请求得到回应时调用
     *
     * @param device
     */
    protected abstract void onDeviceFound(DeviceBean device);

    /**
     * 断开连接时以null调用
     *
     * @param device
     */
    protected abstract void onDeviceChanged(DeviceBean device);

    /**
     * 开始连接设备时调用
     *
     * @param device
     */
    protected abstract void onDeviceLinked(DeviceBean device);


    /**
     * 处理语音回复的业务
     *
     * @param audioReply
     */
    protected abstract void onAudioReply(AudioReply audioReply);

    /**
     * 处理返回的业务数据
     *
     * @param returnBussiness
     */
    protected abstract void onBusinessResponse(YSBody returnBussiness);
}
