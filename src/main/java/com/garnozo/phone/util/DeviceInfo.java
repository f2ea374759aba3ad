/*
 * Static helpers that read the app's version, channel string, device model and telephony values
 * through the given context.
 */
package com.garnozo.phone.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garnozo.phone.R;

public class DeviceInfo {

	/**
	 * These cache the last result: if the package lookup fails, the getter returns whatever an
	 * earlier call stored, or 0 and null before any success.
	 */
	private static int versionCode;
	private static String versionName;
	private static TelephonyManager telephonyManager;

	public static String getVersionName(Context context){
		PackageManager packageManager = context.getPackageManager();
		try {
			versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static int getVersionCode(Context context){
		PackageManager packageManager = context.getPackageManager();
		try {
			versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getChannelName(Context context){
		return context.getString(R.string.CHANNEL_NAME);
	}

	public static String getModel(){
		return Build.MODEL;
	}

	public static String getPhoneNumber(Context context){
		// The TelephonyManager is fetched again on each call and kept in a static field shared by
		// both telephony getters.
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getLine1Number();
	}

	public static String getDeviceId(Context context){
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Android 10 起普通应用读 IMEI 抛 SecurityException：此时不带它
		try {
			return telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}
}
