/*
 * Reports share activity to the statistics server. reportShareAsync reads the saved login name
 * and, only when isShare is true, starts a thread running ShareUploadTask. That task calls
 * buildShareParams, which gathers the user, the current device, the stored share count and phone
 * details into a form map before it is posted.
 */
package com.garnozo.phone.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnozo.bean.DeviceBean;
import com.garnozo.env.ServerManager;
import com.garnozo.phone.R;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.util.HttpUtils;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class ShareReporter {

	public static void reportShareAsync(boolean isShare, Context context) {
		Context appContext = context;
		final SharedPreferences getUserNameSharedPreferences = appContext
				.getSharedPreferences(context.getResources().getString(
						R.string.LOGIN_BACK_INFO_SAVE_NAME),
						Context.MODE_PRIVATE);
		// Users who never logged in are reported under the default name. The name is read even
		// when nothing is sent.
		final String username = getUserNameSharedPreferences.getString(
				"user_name", "default_no_login");
		if (isShare) {
			new Thread(new ShareUploadTask(context, username)).start();
		}
	}

	static Map<String, String> buildShareParams(Context context, String username) {
		String ter_id = "";
		String dev_id = "";
		DeviceBean deviceBean = BusManager.getInstance(context)
				.getCurrentDevice();
		if (deviceBean != null) {
			ter_id = deviceBean.getChannelID();
			dev_id = deviceBean.getDriverID();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", username);
		params.put("UUID", DeviceInfo.getUniqueDeviceId(context));
		// Channel and device ids are added only when both are non-null. With no current device
		// both stay "" and are still sent as empty values, while a device with a null id drops
		// both keys.
		if (!(dev_id == null || ter_id == null)) {
			params.put("channel_id", ter_id);
			params.put("device_id", dev_id);
			
		}
		SharedPreferences countSharedPreferences = context.getSharedPreferences(
				context.getResources().getString(R.string.SHARE_COUNT_NAME),
				Context.MODE_PRIVATE);
		int share_count = countSharedPreferences.getInt("share_count", 0);
		params.put("share_num", share_count + "");

		String imei = DeviceInfo.getImsi(context);
		String appBrand = DeviceInfo.getBrand();
		String appDevice_name = DeviceInfo.getModel();
		String phoneVersion = DeviceInfo.getOsVersion();
		String appVersionName = DeviceInfo.getAppVersionName(context);
		int appVersionCode = DeviceInfo.getAppVersionCode(context);
		String isp = DeviceInfo.getNetworkOperatorName(context);
		String oem = DeviceInfo.getManufacturer();

		params.put("imsi", imei);
		params.put("brand", appBrand);
		params.put("device_name", appDevice_name);
		params.put("phone_version", phoneVersion);
		params.put("app_version", appVersionName);
		params.put("app_version_code", appVersionCode + "");
		// Appending "" makes a null operator name, manufacturer or redirect result go out as the
		// text "null" rather than as a null value.
		params.put("isp", isp + "");
		params.put("oem", oem + "");
		// This value is fetched over the network while the map is built. In the upload flow it
		// runs on the worker thread that reportShareAsync starts.
		String attr = HttpUtils.fetchRedirect(ServerManager.config.getBaseUrl()
				+ "/chaus_dataservice/searchip.jsp");
		params.put("attr", attr + "");
		params.put("ver", "V1.0");

		LogUtils.infoWithTag("kelvo", "get_user_name:" + username
				+ " share_count:" + share_count);
		return params;
	}
}
