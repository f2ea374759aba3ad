/*
 * Adds timers and network tracking on top of the UDP base. Each send restarts the heartbeat poll,
 * and also the retry timer if none is pending. RetryHandler counts unanswered rounds, and
 * ConnectionCheckHandler watches the Wi-Fi address every 10 seconds. The Handler fields bind to
 * the constructing thread's Looper, so instances must be created on a Looper thread.
 */
package com.garnozo.lan.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.garnozo.log.Logger;
import com.garnozo.util.IpInfo;
import com.garnozo.util.NetworkUtil;

/**
 * 设备广播发送者抽象类
 * <p>
 * 定时进行心跳动作
 * 
 */
public abstract class DeviceBroadcaster extends UdpBroadcastBase {
	
	static protected final String TAG2 = "DeviceBroadcastBase";
	
	/**
	 * Initialised before the constructor body runs, so subclass hooks called during start can
	 * already use it.
	 */
	protected Gson gson = new Gson();
	
	/**
	 *  尝试次数
	 */
	int retryCount = 0;
	
	/**
	 * 心跳连接间隔时间（秒）
	 */
	int intervalSeconds = 3;
	
	/**
	 * 本地定位
	 */
	IpInfo location = null;
	
	/**
	 * 10秒定位连接处理器
	 */
	@SuppressLint("HandlerLeak")
	Handler connectionHandler = new ConnectionCheckHandler(this);
	
	/**
	 * 重连处理器
	 */
	@SuppressLint("HandlerLeak")
	private Handler retryHandler = new RetryHandler(this);
	
	/**
	 * 心跳处理器
	 */
	Handler pollHandler = new PollHandler(this);

	protected Context context;

    /**
     * 设备广播基类
     *
     * @param context 上下文
     */
	public DeviceBroadcaster(Context context) {
		this.context = context;
		Logger.log(TAG2, "DeviceBroadcastBase init");
		location = NetworkUtil.getWifiIpInfo();

		if (location != null) {
			Logger.log(TAG2, "start");
			// Starts only when a Wi-Fi address is known; start runs the subclass hooks before the
			// subclass constructor has finished.
			this.start();
		} else {
			Logger.log(TAG2, "mLocationAddress is null>>>" + location);
		}
		// Posted in every case, so a broadcaster built without Wi-Fi is started by the first check
		// that finds an address.
		connectionHandler.sendEmptyMessageDelayed(0, 10000);
	}
	
	/**
     * 关闭广播
     */
	@Override
	public void close() {
		super.close();
		// A null location makes onStopped, which runs when the receiver thread ends, report
		// onLocationLost.
		location = null;
	}
	
	/**
     * 重写send方法，在发送前重设定时器
     */
	@Override
	public void send(String message, String ip) {
		// Every outgoing packet pushes the next heartbeat back by intervalSeconds, so heartbeats
		// go out only after 3 seconds without a send.
		rescheduleTimers();
		super.send(message, ip);
	}

	/**
     * 重写start方法，在开始前、后分别调用onBeforeStart()、onStarted()
     */
	@Override
	protected synchronized void start() {
		Logger.log(TAG2, "run");
		onBeforeStart();
		super.start();
		onStarted();
	}
	
	/**
     * 重新连接
     */
	public synchronized void restart() {
		this.close();

		// If Wi-Fi is still missing after the close, the broadcaster stays closed until a later
		// connection check.
		location = NetworkUtil.getWifiIpInfo();
		if (location != null) {
			this.start();
		}
	}

	/**
	 * 处理停止事件
	 */
	@Override
	protected void onStopped() {
		if (location == null) {
			onLocationLost();
		}
	}

	/**
	 * 重置尝试次数
	 */
	protected void resetRetryCount() {
		retryCount = 0;
	}
	
	/**
	 * 获取本地地址
	 * 
	 * @return
	 */
	public String getLocalIp() {
		return location != null ? location.getIp() : "";
	}
	
	/**
     * 获取本地标示（广播地址）
     * 
     * @return
     */
	public String getLocalId() {
		return location != null ? location.getBroadcast() : "";
	}


	/**
	 * 取消定时器
	 */
	protected void cancelTimers() {
		pollHandler.removeMessages(0);
		retryHandler.removeMessages(0);
		// Also clears retryCount, so the next retry round counts from zero.
		resetRetryCount();
	}
	
	/**
	 * 开启心跳
	 */
	protected void schedulePoll() {
		pollHandler.removeMessages(0);
		pollHandler.sendEmptyMessageDelayed(0, intervalSeconds * 1000);
	}

	/**
	 * 重设定时器
	 */
	protected void rescheduleTimers() {
		pollHandler.removeMessages(0);
		pollHandler.sendEmptyMessageDelayed(0, intervalSeconds * 1000);
		// The retry timer is posted only when none is pending, so frequent sends don't keep
		// pushing it back; 3 × 1000 ms gives a 3000 ms delay.
		if (!retryHandler.hasMessages(0)) {
			retryHandler.sendEmptyMessageDelayed(0, intervalSeconds * 1000);
		}
	}

	/**
	 * 心跳定时器触发
	 */
	protected abstract void sendHeartbeat();

	/**
	 * 等待回应超时
	 */
	protected abstract void onTimeout();

	/**
	 * 获取地址失败
	 */
	protected abstract void onLocationLost();
	
	/**
     * 启动之前
     */
	protected abstract void onBeforeStart();
	
	/**
     * 启动结束
     */
	protected abstract void onStarted();

}
