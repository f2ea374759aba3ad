package com.garnozo.instruction;

/**
 * Command keys are compared as exact strings, including case, so the values must stay as written,
 * not just the constant names.
 */
public interface CommandConstants {
	
	
	String MUTE = "Mute";// 静音
	
	String PHOTOGRAPH = "Photograph";// 拍照

	String BRIGHTNESS = "brightess";// 亮度

	String BRIGHTNESS_RESPONSE = "brightess_response";// 亮度响应

	String VOLUME = "volume";// 音量
	
	String VOLUME_RESPONSE = "volume_response";// 音量响应


	String LOCK = "Lock";// 上锁

	String FM = "FM";// FM

	String NAVIGATION = "Navigation";// 导航

	String SHUTDOWN = "shutdown";// 关机
	
	String RUNNING_TRACK = "running_track";// 行车轨迹
	
	String OTA_UPDATE = "ota_update";// OTA
	String OTA_UPDATE_RESPONSE = "ota_update_response";// OTA
	
	String OTA_UPDATE_CONFIRM = "ota_update_comfirm";// OTA
	String OTA_UPDATE_CONFIRM_RESPONSE = "ota_update_comfirm_response";//OTA
	
	String LOCATION_IMPOWER = "location_impower";// 定位授权
	
	String ELECTRICAL_FENCE = "electrical_fence";// 电子围栏
	
	String PARK_MONITOR = "park_monitor";// 停车监控
}
