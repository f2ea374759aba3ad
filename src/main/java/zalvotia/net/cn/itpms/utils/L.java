/*
 * Forwards info and error messages to the Logger library; the Class overload uses the class's
 * simple name as the tag.
 */
package zalvotia.net.cn.itpms.utils;

import com.garnozo.log.Logger;

/**
 * Log统一管理类: goes through com.garnozo.log.Logger.
 */
public class L {

	public static void i(Class<?> clazz, String msg) {
		Logger.info(clazz.getSimpleName(), msg);
	}

	public static void i(String tag, String msg) {
		Logger.info(tag, msg);
	}

	public static void e(String tag, String msg) {
		Logger.e(tag, msg);
	}
}
