/*
 * Starts external navigation apps at a given latitude and longitude. Each method builds an
 * app-specific URI and launches it with an Intent bound to that app's package. Each call adds
 * FLAG_ACTIVITY_NEW_TASK so that any Context, not only an Activity, can start the target.
 */
package com.garnozo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * @desc 地图导航相关辅助类
 */
public class MapNavigator {

	/**
	 *
	 * @param context
	 * @param lat	纬度
	 * @param lng	经度
	 */
	public static void openBaiduMap(Context context, double lat, double lng){
		Intent intent;
		try {
			// Intent.getIntent parses an intent: URI whose fragment sets the scheme and the target
			// package. The doubles are appended in their default Java text form, e.g. 30.5 and
			// 114.3 give destination=30.5,114.3.
			intent = Intent.getIntent("intent://map/direction?" +
					"origin=我的位置&" +   //起点
					"destination="+lat+","+lng+"&" + //终点
					"zoom=20&"+ //地图级别
					"mode=driving&" + //导航路线方式
					"region="+ "西安"+"&" +
					"src=yourCompanyName|yourAppName"+
					"&coord_type=gcj02"+ //坐标类型
					"#Intent;" +
					"scheme=bdapp;" +
					"package=com.baidu.BaiduMap;" +
					"end");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent); //启动调用
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	public static void openBaiduNavi(Context context,double lat, double lng){
		// Every failure, including a missing app, is caught and logged, so this call may do
		// nothing.
		try {
			Uri stateURL = Uri.parse("bdnavi://plan?start="
					+ ",,我的位置" + "&dest="
					+ lat + "," + lng + ",");
			Intent intent = new Intent("com.baidu.navi.action.START");
			intent.setData(stateURL);
			intent.setPackage("com.baidu.navi.hd");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public static void openAmapNavi(Context context, double lat, double lng){
		Intent intent = new Intent();
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setPackage("com.autonavi.minimap");
		final String URL_ROUTE= "androidamap://navi?sourceApplication=appname&poiname=fangheng&lat="+ lat +"&lon="+ lng +"&dev=0&style=2";
		intent.setData(Uri.parse(URL_ROUTE));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Nothing is caught in this method, so any exception from startActivity propagates to the
		// caller.
		context.startActivity(intent);
	}
}
