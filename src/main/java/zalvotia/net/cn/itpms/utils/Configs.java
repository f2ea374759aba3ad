package zalvotia.net.cn.itpms.utils;

import android.os.Environment;

/**
 * 路径配置
 */
public class Configs {

	/** 更新包下载目录, ends with "/" */
	public static final String APK_UPDATE_DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/iTPMS/";
}
