/*
 * Process-wide holder for the LAN client and its heartbeat. init creates the session, which starts
 * receiving, so it must run before send or any beat. startHeartbeat starts a looper thread whose
 * handler sends a heartbeat every 15 seconds, and stopHeartbeat cancels the next one.
 */
package com.garnozo.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.garnozo.log.Logger;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;

public class SocketManager {
	Context context;
	private LanBroadcastClient client;
	private static SocketManager instance;
	StringCallback listener;
	Gson gson = new Gson();
	HeartbeatHandler heartHandler;
	private final Object heartbeatLock = new Object();
	/**
	 * Counts stopHeartbeat calls. A beat reschedules itself only if this count did not change
	 * while it was running.
	 */
	private int heartbeatStops;

	private SocketManager(StringCallback listener) {
		this.listener = listener;
	}

	public void init(Context context) {
		this.context = context;
		this.client = new LanSocketSession(this, context);
	}

	public void startHeartbeat() {
		new Thread(new HeartbeatLooper(this)).start();
	}

	public void stopHeartbeat() {
		synchronized (heartbeatLock) {
			heartbeatStops++;
			if (this.heartHandler != null && this.heartHandler.hasMessages(1))
				this.heartHandler.removeMessages(1);
		}
	}

	/**
	 * The listener is used only on the first call; later calls return the existing instance
	 * unchanged.
	 */
	public static SocketManager getInstance(StringCallback listener) {
		if (instance == null)
			instance = new SocketManager(listener);
		return instance;
	}

	public synchronized void send(Body param) {
		this.client.sendMessage(this.gson.toJson(param));
	}

	public void sendHeartbeat() {
		if (this.listener != null) {
			int messageId = -1;
			try {
				// Body.Identify is parsed as hexadecimal, and -1 is sent if it does not parse.
				messageId = Integer.valueOf(Body.Identify, 16);
			} catch (Exception e) {
			}
			this.client.enqueueAck(messageId);
		}
	}

	class HeartbeatHandler extends Handler {
		HeartbeatHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			int stops;
			synchronized (heartbeatLock) {
				// The count is taken first, so a stopHeartbeat that happens during this beat stops
				// it from rescheduling.
				stops = heartbeatStops;
			}
			heartHandler.removeMessages(1);
			if (listener != null) {
				int messageId = -1;
				try {
					messageId = Integer.valueOf(Body.Identify, 16);
				} catch (Exception e) {
				}
				client.enqueueAck(messageId);
			}
			synchronized (heartbeatLock) {
				if (stops == heartbeatStops)
					heartHandler.sendEmptyMessageDelayed(1, 15000L);
			}
			Logger.log("NetWorkSocket ", "start a BeatHeart");
		}
	}
}
