/*
 * Keeps four usage counters (music, photograph, navigation and file list) in one SharedPreferences
 * file. Each increment method reads its counter through readCount, adds one and writes it back
 * with saveCount. The getters read the same keys and return 0 before the first increment.
 */
package com.garnozo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticsCounter {
	/*
	 * SharedPreferences存储数据的文件名字以及
	 * 音乐模块统计次数的对应的Key
	 */
	private static String musicPrefName="carStatistical";
	private static String musicKey="musicData";
//	摄像模块
	private static String photographKey="photographData";
//	导航模块
	private static String navigationKey="navigationData";
//	获得全部文件夹模块
	private static String getFileListKey = "getFileListData";

	//++++++++音乐模块的统计++++++++++//
	//音乐模块自加
	public static void incrementMusicCount(Context context){
		// A counter that was never saved reads as 0, so the first call stores 1.
		int musicCount=readCount(context,musicKey,0);
		musicCount++;
		//保存新的次数
		saveCount(context,musicKey,musicCount);	
	}
	//++++++++音乐模块的统计END++++++++++//
	
	//++++++++摄影模块的统计+++++++++++//
	public static void incrementPhotographCount(Context context){
		int photographCount=readCount(context, photographKey, 0);
		photographCount++;
		saveCount(context, photographKey, photographCount);
	}
	//+++++++摄影模块的统计END+++++++//
	
	//+++++++导航模块的统计+++++++++//
	public static void incrementNavigationCount(Context context){
		int navigationCount=readCount(context,navigationKey,0);
		navigationCount++;
		saveCount(context, navigationKey, navigationCount);
	}
	//++++++++导航模块的统计END++++++++//
	public static void incrementFileListCount(Context context){
		int fileListCount=readCount(context,getFileListKey,0);
		fileListCount++;
		saveCount(context, getFileListKey, fileListCount);
	}
	
	//获取四个模块的使用次数
		public static int getMusicCount(Context context){
			return readCount(context, musicKey, 0);
		}
		
		public static int getPhotographCount(Context context){
			return readCount(context, photographKey, 0);
		}
		public static int getNavigationCount(Context context){
			return readCount(context, navigationKey, 0);
		}
		public static int getFileListCount(Context context){
			return readCount(context, getFileListKey, 0);
		}
	
	//数据存储操作
	private static void saveCount(Context context,String key,int count){
		// All counters share the carStatistical file, and no clear is done, so writing one key
		// leaves the others intact.
		SharedPreferences prefs=context.getSharedPreferences(musicPrefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putInt(key, count);
		editor.commit();
	}
	//数据读取操作
	private static int readCount(Context context, String key, int defVal){
		SharedPreferences prefs=context.getSharedPreferences(musicPrefName, Context.MODE_PRIVATE);
		// defVal is 0 in every caller, so a missing key always counts as zero.
		return prefs.getInt(key, defVal);
	}
}
