/*
 * Static getters for the app version, device build fields, carrier name and SIM identifiers. Most
 * methods ask TelephonyManager or PackageManager for a single value. getUniqueDeviceId works
 * through a chain of sources: the telephony device ID, then the ID saved by AppPrefs, then a
 * freshly generated MD5 ID that it saves so later calls return the same value. Several telephony
 * getters store the looked-up TelephonyManager in one shared static field before using it.
 */
package com.garnozo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @desc 获取设备的相关信息
 */
public class DeviceInfo {
	/**
	 * Overwritten by each telephony getter that uses it; it only holds the most recent reference
	 * to the system service.
	 */
	private static TelephonyManager telephonyManager;
	/**
	 * 获取软件的版本名
	 */
	public static String getAppVersionName(Context context)
	{
		PackageManager manager = context.getPackageManager();
		String versionName = "";
		try 
		{
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// This is "" only when the package lookup throws; otherwise it is whatever versionName the
		// package declares.
		return versionName;
	}
	/**
	 * 获取软件的版本号
	 */
	public static int getAppVersionCode(Context context)
	{
		PackageManager manager = context.getPackageManager();
		// -1 is returned only when the app's own package cannot be found.
		int versionCode = -1;
		try 
		{
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return versionCode;
	}
	/**
	 * 手机型号
	 */
	public static String getModel(){
		String model = Build.MODEL;
		return model;
		
	}
	/**
	 * 品牌
	 */
	public static String getBrand() {
		String brand = Build.BRAND;
		return brand;
	}
	/**
	 * 制造商
	 */
	@SuppressLint("InlinedApi")
	public static String getManufacturer() {
		String label = Build.MANUFACTURER;
		return label;
	}
	/**
	 * android运营商
	 */
	public static String getNetworkOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String networkOperatorName = tm.getNetworkOperatorName();
		return networkOperatorName;
	}
	/**
	 * android 系统版本
	 */
	public static String getOsVersion() {
		String osVersion = Build.VERSION.RELEASE;
		return osVersion;
	}
	/**
	 * 获取本机原始电话号码
	 * 注意 这是入网时录的原始电话号码。有些手机商 压根不会录入这个号码，所以获取不到
	 * @param context	上下文环境
	 * @return 本机电话号码
	 */
	public static String getLine1Number(Context context){
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String line1number = telephonyManager.getLine1Number();
		return line1number;
	}
	/**
	 * 获得唯一的设备ID
	 * 目前为IMEI号，如果没有IMEI号则为机型加首次运行时间戳的MD5值
	 * @return 	唯一的设备ID
	 */
	public static String getUniqueDeviceId(Context context){
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID = telephonyManager.getDeviceId();
		// Null and empty both count as having no ID, so the fallback chain runs in either case.
		if(deviceID==null||deviceID.length()<=0){
			// 试图从sharedPreferences中找到了deviceid
			deviceID = AppPrefs.getDeviceId(context);
			// 仍然为空，nil
			if(deviceID==null||deviceID.length()<=0){
				// 设备型号＋时间戳
				String random = getModel()+"@/time@-@"+System.currentTimeMillis();
				// The model plus the current milliseconds makes the seed differ on every call, so
				// the hash must be saved at once; without saveDeviceId, each later call would
				// produce a new ID.
				deviceID = CryptoUtil.md5(random);
				// saveDeviceId clears the DeviceInfo file and writes this value, which
				// AppPrefs.getDeviceId returns on the next call.
				AppPrefs.saveDeviceId(deviceID,context);
			}
		}
		return deviceID;
	}
	/**
	 * 获得IMEI码
	 * @param context 	上下文环境
	 * @return 			imei码
	 */
	public static String getImei(Context context){
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		return imei;
	}
	/**
	 * 获得IMSI码
	 * @param context	上下文环境
	 * @return			imsi码
	 */
	public static String getImsi(Context context){
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		return imsi;
	}
	
	/**
	 * 获得双卡IMEI码
	 * @param context 上下文环境
	 * @return String 双卡IMEI码 eg:	"000000000000000;111111111111111"
	 * 获取失败时返回空字符串
	 */
	public static String getDualSimImei(Context context){
		// 默认双卡IMEI号为空
		String result = "";
		
		Class<?> clas;
		try {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// Uses reflection to read the two SIM slot IDs from static fields of an internal
			// telephony class, then asks TelephonyManager.getDefault for one manager per slot. If
			// the class, the fields or the method are absent, the exception is caught and the
			// result stays "".
			clas = Class.forName("com.android.internal.telephony.Phone");
			Field field1 = clas.getField("GEMINI_SIM_1");
			field1.setAccessible(true);
			Integer simID_1 = (Integer) field1.get(null);
			Field field2 = clas.getField("GEMINI_SIM_2");
			field2.setAccessible(true);
			Integer simID_2 = (Integer) field2.get(null);
			
			Method methodGetDefault = TelephonyManager.class.getMethod("getDefault",new Class[]{int.class});
			TelephonyManager telephonyManager1 = (TelephonyManager) methodGetDefault.invoke(tm, simID_1);
			TelephonyManager telephonyManager2 = (TelephonyManager) methodGetDefault.invoke(tm, simID_2);
			
			String imei1 = null;
			String imei2 = null;
			
			String imsi1 = telephonyManager1.getSubscriberId();
			String imsi2 = telephonyManager2.getSubscriberId();
			imei1 = telephonyManager1.getDeviceId();
			imei2 = telephonyManager2.getDeviceId();
			
			int phoneType1 = telephonyManager1.getPhoneType();
			int phoneType2 = telephonyManager2.getPhoneType();
			
			// A null IMEI is joined as the text "null", e.g. "123;null", so the result is not ""
			// once this line runs.
			result = imei1+";"+imei2;
			
			// The IMSI and phone type values are only logged here and are not returned.
			Log.e("morin", "fields1"+field1+" fields2:"+field2+" imsi_1:"+imsi1+" imsi_2:"+imsi2+
					" imei_1:"+imei1+" imei_2:"+imei2+" phoneType_1:"+phoneType1+ " phoneType_2:"+phoneType2);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("morin", " print trace:"+e.getMessage());
		}
		return result;
	}

	

}
