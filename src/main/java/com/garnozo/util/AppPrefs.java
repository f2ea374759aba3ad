/*
 * Static helpers that keep single values in SharedPreferences, each in its own preferences file:
 * device ID, last run time, car status, network address as an int, last system time and a
 * user-back status string. Most save methods clear their file before writing, so each of those
 * files holds only the latest value under one key. Reads return a default (an empty string or 0)
 * when nothing was stored, and every write uses the synchronous commit.
 */
package com.garnozo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc	用于数据存储和读取
 */
public class AppPrefs {
	/*
	 * 存储车辆状态
	 */
	public static String carStatusPrefName = "car_status";
	
	/*
	 * 存储网络地址
	 */
	public static String netAddressPrefName = "net_address_ip";
	
	/**
	 * 保存设备中的DeviceId。之后再次开启应用程序可以从sharedPreference中读取
	 * 使用默认的Context.MODE_PRIVATE的保存文件，之后便可以取出
	 * @param deviceID
	 */
	public static void saveDeviceId(String deviceID, Context context){
		String filename = "DeviceInfo";
		String key = "DeviceID";
		
		// Mode 0 is the value of Context.MODE_PRIVATE, so this opens the same DeviceInfo file that
		// getDeviceId reads.
		SharedPreferences prefs = context.getSharedPreferences(filename, 0);
		SharedPreferences.Editor editor = prefs.edit();
		// Clearing first drops any other keys in the DeviceInfo file, leaving only DeviceID.
		editor.clear();
		editor.putString(key, deviceID);
		editor.commit();
	}
	
	/**
	 * 保存设备中的当前时间，检测本地时间是否和上一次运行的时间一致，如果不一致，则本地时间被调过
	 * @param time
	 */
	public static void saveRunTime(String time, Context context){
		String filename="runlog";
		String key="time";
		
		SharedPreferences prefs=context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		editor.clear();
		editor.putString(key, time);
		editor.commit();
	}
	
	public static String getRunTime(Context context){
		String filename="runlog";
		String key="time";
		
		SharedPreferences prefs=context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		String time=prefs.getString(key, "");
		return time;
	}
	
	/**
	 * 文件保存车辆状态
	 * @param status
	 * @param context
	 */
	public static void saveCarStatus(int status, Context context) {
		
		SharedPreferences prefs = context.getSharedPreferences(carStatusPrefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		// The file name doubles as the key, so the status is stored under car_status inside the
		// car_status file.
		editor.putInt(carStatusPrefName, status);
		editor.commit();
	}
	
	/**
	 * 存储网络地址
	 * @param ip
	 * @param context
	 */
	public static void saveNetAddressIp(int ip, Context context) {
	    
		SharedPreferences prefs = context.getSharedPreferences(netAddressPrefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.putInt(netAddressPrefName, ip);
		editor.commit();
	}

	public static void putNetAddressIp(Context context, int ip) {
		saveNetAddressIp(ip, context);
	}
	
	/**
	 * 获取网络地址
	 * @param context
	 * @return
	 */
	public static int getNetAddressIp(Context context){
		SharedPreferences prefs = context.getSharedPreferences(AppPrefs.netAddressPrefName, Context.MODE_PRIVATE);
		// Returns 0 when no address was saved; the Integer.valueOf boxing is unboxed straight back
		// to int.
		int netIp = Integer.valueOf(prefs.getInt(AppPrefs.netAddressPrefName, 0));
		return netIp;
	}
	
	/**
	 * 获取设备ID号
	 */
	public static String getDeviceId(Context context){
		SharedPreferences prefs = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
		String deviceID = prefs.getString("DeviceID", "");
		return deviceID;
	}
	
	/**
	 * 保存上次关闭应用时的系统时间
	 * @param sysTime
	 */
	public static void saveLastSystemTime(String sysTime, Context context){
		String filename="lastSystemTime";
		String key="time";
		SharedPreferences prefs=context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		editor.clear();
		editor.putString(key, sysTime);
		editor.commit();
	}
	/**
	 * 获取 上次关闭应用时的系统时间
	 * @param context
	 * @return
	 */
	public static String getLastSystemTime(Context context){
		String filename = "lastSystemTime";
		String key = "time";
		
		SharedPreferences prefs=context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		String sysTime = prefs.getString(key, "");
		return sysTime;
	}

	public static void saveUserBackStatus(String content, Context context){
		String filename="user_back_info";
		String key="DeviceStatus";
		
		SharedPreferences prefs=context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		// Unlike the other save methods this one does not clear the file, so other keys in
		// user_back_info are kept.
		editor.putString(key, content);
		editor.commit();
	}
	
}
