/*
 * Shared string constants: user-facing prompt texts, an empty string, and the preferences file
 * name user_back_info that AppPrefs.saveUserBackStatus also writes to.
 */
package com.garnozo.util;

public class Messages {
	public static final String EMPTY = "";
	
	public static final String msgCarDisconnected = "请注意！已经与您的爱车断开连接！";
	
	public static final String msgSelectMusicFirst = "请至少选择一个音乐进行操作！";
	
	public static final String msgNotLoggedIn = "您还没有登录，请先登录！";
	
	public static final String userBackInfoPrefName = "user_back_info";
}
