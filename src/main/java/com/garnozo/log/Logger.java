/*
 * Static wrapper around android.util.Log, gated by one shared static switch, debugEnabled. Every
 * output method checks the switch first and writes only when it is false. setDebugEnabled changes
 * the switch for all callers at once. The level-based log call always uses the fixed tag "orin",
 * while the other methods pass the caller's tag through.
 */
package com.garnozo.log;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;

/**
 * 自定制Log消息输出器
 */
public class Logger {

	public final static int LEVEL_DEBUG = 1;
	public final static int LEVEL_INFO  = 2;
	public final static int LEVEL_ERROR = 3;
	
	/**
	 * 为true时不输出log，为false时输出
	 */
	public static boolean debugEnabled = true;
	
	
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * 设置是否关闭log输出
	 * @param debugEnabled 为true时不输出log
	 */
	public static void setDebugEnabled (boolean debugEnabled)
	{
		Logger.debugEnabled = debugEnabled;
	}


	/**
	 * 输出log消息
	 * @param mode 输出模式
	 * @param message 消息内容
	 */
	public static void log (int mode, String message)
	{
		// Output happens only when debugEnabled is false, so with the default value true every
		// call returns here.
		if (debugEnabled)
		{
			return;
		}
		
		// A mode other than the three LEVEL constants matches no case, so nothing is logged.
		switch (mode) {
		case LEVEL_DEBUG:
			Log.d("orin", "\n" + message + "\n");
			break;

		case LEVEL_INFO:
			Log.i("orin", "\n" + message + "\n");
			break;

		case LEVEL_ERROR:
			Log.e("orin", "\n" + message + "\n");
			break;
		}
	}

	/** 输出带tag的调试log */
	public static void log (String tag, String message)
	{
		// String.valueOf turns a null message into the text "null" before it is handed to Log.
		if (!debugEnabled) Log.d(tag, String.valueOf(message));
	}

	public static void debug (String tag, String message)
	{
		log(tag, message);
	}

	public static void d (String tag, String message)
	{
		log(tag, message);
	}

	public static void info (String tag, String message)
	{
		if (!debugEnabled) Log.i(tag, String.valueOf(message));
	}

	public static void e (String tag, String message)
	{
		if (!debugEnabled) Log.e(tag, String.valueOf(message));
	}
}
