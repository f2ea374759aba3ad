/*
 * Holds the environment codes ServerManager.setEnvironment switches on, plus the host names and
 * string ports that the two server configs join into URLs.
 */
package com.garnozo.env;

public class ServerConstants {
	// 正式网
	public static final int ENV_OFFICIAL = 0;
	// 测试网
	public static final int ENV_TEST = 1;
	// 其它
	public static final int ENV_OTHER = 2;
	
	public static final String BUSINESS_HOST = "business.service.example";
	public static final String THIRDPARTY_HOST = "thirdparty.service.example";
	public static final String JC_HOST = "jc.service.example";
	public static final String LOGCAT_HOST = "logcat.service.example";
	public static final String TEST_HOST = "ceshi.service.example";
	
	public static final String PORT_WEB = "8080";
	public static final String PORT_LOGCAT = "8081";
	public static final String PORT_DATA = "8359";
	public static final String PORT_BUSINESS = "9090";
}
