/*
 * A started service that, when created, takes a partial wake lock, gets BusManager through
 * getInstance with itself as context, and starts MusicPlayService. The wake lock stays held until
 * onDestroy releases it.
 */
package com.garnozo.phone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.util.LogUtils;

public class InitDBusService extends Service {
	private static final String TAG = "InitDBusService";
	private PowerManager.WakeLock wakeLock;// 锁屏唤醒
	@Override
	public IBinder onBind(Intent arg0) {
		// Can only be started, not bound, because binding returns null.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.infoWithTag(TAG, "InitDBusService is onCreate");
		// init WakeLock
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen is off.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "11111");
		wakeLock.acquire();
		
		// Runs before MusicPlayService starts; that service's onCreate also calls
		// BusManager.getInstance.
		BusManager.getInstance(this);
		startService(new Intent(this,	MusicPlayService.class));
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Checks isHeld so that release is not called on a lock that is not held.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		Log.e(TAG, "onDestroy");
	}

}
