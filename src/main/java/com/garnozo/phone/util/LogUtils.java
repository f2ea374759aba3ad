/*
 * Logcat wrappers that all obey the public enabled flag; the untagged ones use the fixed tag
 * "way", and the tagged ones also skip null messages.
 */
package com.garnozo.phone.util;

import android.util.Log;

public class LogUtils {

	/**
	 * Throwing here stops instances even through reflection, so only the static methods can be
	 * used.
	 */
	private LogUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * Public and mutable: setting it to false silences every method here at once.
	 */
	public static boolean enabled = true;
	private static final String TAG = "way";

	public static void info(String msg) {
		if (enabled) {
			Log.i(TAG, msg);
		}
	}

	public static void debug(String msg) {
		if (enabled) {
			Log.d(TAG, msg);
		}
	}

	public static void error(String msg) {
		if (enabled) {
			Log.e(TAG, msg);
		}
	}

	public static void verbose(String msg) {
		if (enabled) {
			Log.v(TAG, msg);
		}
	}

	/** 指定tag,打印log */
	public static void infoWithTag(String tag, String msg) {
		if (enabled && msg != null) {
			Log.i(tag, msg);
		}
	}

	public static void debugWithTag(String tag, String msg) {
		if (enabled && msg != null) {
			Log.d(tag, msg);
		}
	}

	public static void errorWithTag(String tag, String msg) {
		if (enabled && msg != null) {
			Log.e(tag, msg);
		}
	}

	public static void verboseWithTag(String tag, String msg) {
		if (enabled && msg != null) {
			Log.v(tag, msg);
		}
	}

}
