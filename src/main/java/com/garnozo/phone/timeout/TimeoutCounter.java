/*
 * Subclasses implement onTimeout, which runs 30 seconds after startTimer unless setTimedOut(true)
 * is called first or the timer is restarted. The Handler is made with no Looper argument, so the
 * object must be created on a thread that has a Looper, and onTimeout runs on that thread.
 */
package com.garnozo.phone.timeout;

import android.annotation.SuppressLint;
import android.os.Handler;

public abstract class TimeoutCounter {
	private static final int TIMEOUT_WHAT = 100;
	boolean timedOut = false;
	@SuppressLint("HandlerLeak")
	private Handler handler = new TimeoutHandler(this);
	
	public abstract void onTimeout();
	
	public void startTimer(){
		android.util.Log.d("1", "startCountingTime start");
		timedOut = false;
		// Removing a pending message first makes a restart reset the countdown to a full 30000 ms
		// instead of leaving two timeouts queued.
		handler.removeMessages(TIMEOUT_WHAT);
		handler.sendEmptyMessageDelayed(TIMEOUT_WHAT, 30000L);
		android.util.Log.d("1", "startCountingTime end");
	}
	/**
	 * Setting true before the delay ends stops the pending timeout from calling onTimeout.
	 */
	public void setTimedOut(boolean timedOut){
		this.timedOut = timedOut;
		android.util.Log.d("1", "isTimeout：" + this.timedOut);
	}
}
