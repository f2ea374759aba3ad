/*
 * Lazily created singleton; sending a heartbeat is handed entirely to SocketManager, and no shown
 * method reads the stored Context.
 */
package com.garnozo.heartbeat;

import android.content.Context;

import com.garnozo.socket.SocketManager;

/**
 * 车机向服务器发送心跳（由HearBeatBroadcast触发）
 */
public class HeartBeatManager {
	private static HeartBeatManager instance = null;

	private Context context;

	private HeartBeatManager(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized so two threads cannot build two instances; the first caller's Context is kept
	 * and later ones are ignored.
	 */
	public static synchronized HeartBeatManager getInstance(Context context) {
		if (instance == null) {
			instance = new HeartBeatManager(context);
		}
		return instance;
	}

	/**
	 * 发送心跳，与手机端相同，走SocketManager的心跳帧
	 */
	public void sendHeartBeat() {
		SocketManager.getInstance(null).sendHeartbeat();
	}
}
