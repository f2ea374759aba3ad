/*
 * Thread body that prepares a Looper, installs the owner's heartbeat handler, queues the first
 * beat 15 seconds out, then loops.
 */
package com.garnozo.socket;

import android.os.Looper;

class HeartbeatLooper implements Runnable {
	final SocketManager owner;

	HeartbeatLooper(SocketManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Looper.prepare();
		this.owner.heartHandler = this.owner.new HeartbeatHandler();
		this.owner.heartHandler.sendEmptyMessageDelayed(1, 15000L);
		Looper.loop();
	}
}
