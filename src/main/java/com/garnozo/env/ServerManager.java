/*
 * Holds the ServerConfig the app takes server addresses from, in a static field that starts as the
 * production config. setEnvironment swaps it by environment code. saveAndSetEnvironment first
 * stores the code with AppPrefs, so that loadEnvironment can apply it again on a later start.
 * getHost and getPort forward to whichever config is current. Each path constant begins with a
 * slash so it can follow a base URL.
 */
package com.garnozo.env;

import android.content.Context;

import com.garnozo.util.AppPrefs;
import com.garnozo.log.Logger;

public class ServerManager {
	/**
	 * Public and not final, so code can also assign it directly; every getter reads it at call
	 * time.
	 */
	public static ServerConfig config = new BusinessServerConfig();

	public static final String DATA_STATISTICS_SHARE_PATH = "/chaus_dataservice/servlet/dataStatistics?flag=share";
	public static final String HTTP_RESPONSE_PATH = "/chaus/servlet/httpResponseServlet?flag=0";
	public static final String FILE_SERVICE_PATH = "/chaus_dataservice/servlet/FileServiceServlet?";
	public static final String SEARCH_IP_PATH = "/chaus_dataservice/searchip.jsp";
	public static final String CHONG_PATH = "/mspro/thirdparty/chong.jsp";
	public static final String WEIZHANG_PATH = "/mspro/thirdparty/weizhang.jsp";
	public static final String HTTP_RESPONSE_PREFIX_PATH = "/chaus/servlet/httpResponseServlet?";
	public static final String FILE_UPLOAD_PATH = "/mspro/servlet/fileupload";
	public static final String CAR_STATISTICS_PATH = "/chaus_dataservice/servlet/dataStatistics?flag=car";

	/**
	 * 设置运行环境
	 * 
	 * @param env
	 *            参见ServerConstants定义的值
	 */
	public static void setEnvironment(int env) {
		// Unlisted codes such as ENV_OTHER leave config unchanged and log nothing.
		switch (env) {
		case ServerConstants.ENV_OFFICIAL:
			ServerManager.config = new BusinessServerConfig();
			Logger.log(2, "正式网");
			break;
		case ServerConstants.ENV_TEST:
			ServerManager.config = new TestServerConfig();
			Logger.log(2, "测试网");
			break;
		}
	}

	public static String getHost() {
		return config.getHost();
	}

	public static String getPort() {
		return config.getPort();
	}

	/**
	 * 设置环境并保存
	 * 
	 * @param env
	 * @param mContext
	 */
	public static void saveAndSetEnvironment(int env, Context mContext) {
		AppPrefs.saveNetAddressIp(env, mContext);
		setEnvironment(env);
	}

	/**
	 * 读取环境
	 * 
	 * @param mContext
	 */
	public static void loadEnvironment(Context mContext) {
		int env = AppPrefs.getNetAddressIp(mContext);
		setEnvironment(env);
	}

	public static int getSavedEnvironment(Context mContext) {
		return AppPrefs.getNetAddressIp(mContext);
	}
}
