/*
 * Asks the update server about this build. It POSTs the version code and name, the saved user name
 * and the channel as a UTF-8 form to the server URL plus a fixed servlet path, and parses a 200
 * reply's JSON body into VersionUpdateInfo. A true result only means a reply was parsed;
 * UpdateHandler decides from its status whether an update exists. Network errors, other status
 * codes, an empty entity and parse failures all yield false. A new checker is made for each check.
 */
package com.garnozo.phone.update;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garnozo.env.ServerManager;
import com.garnozo.phone.R;
import com.garnozo.phone.bean.VersionUpdateInfo;
import com.garnozo.phone.util.DeviceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class UpdateChecker {
	private VersionUpdateInfo updateInfo;

	private boolean hasUpdate;
	private String lastResult;
	private static final String logTag = "UpdateUtils";
	private Context context;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	public String getLastResult() {
		return lastResult;
	}

	private void parseResponse(String entStr) {
		Gson gson = new Gson();
		// If Gson returns null, for example for an empty body, the toString call below throws;
		// postVersionQuery catches this and reports false, and a failed parse leaves updateInfo
		// unchanged.
		updateInfo = gson.fromJson(entStr, VersionUpdateInfo.class);
		Log.i("aa", "解析结果：" + updateInfo.toString());
	}

	public VersionUpdateInfo getUpdateInfo() {
		return updateInfo;
	}

	public boolean checkForUpdate() {
		boolean result = requestVersion();
		hasUpdate = result;
		return hasUpdate;
	}

	private boolean requestVersion() {
		boolean result = false;
		try {
			String url = ServerManager.config.getServerUrl()
					+ "/chaus/servlet/httpResponseServlet?flag=0";
			result = postVersionQuery(url);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("getNewVerCode", "String(Server return) format to Integer failed !");
			result = false;
		}
		return result;
	}

	private boolean postVersionQuery(String url) throws ClientProtocolException,
			IOException {
		boolean result = false;
		HttpClient client = new DefaultHttpClient();

		List<NameValuePair> localList = new ArrayList<NameValuePair>();

		localList.add(new BasicNameValuePair("vercode", DeviceInfo
				.getVersionCode(context) + ""));

		localList.add(new BasicNameValuePair("vername", DeviceInfo
				.getVersionName(context)));

		// Falls back to the literal "get_user_name" when no user name has been saved.
		String localuser_name = context.getSharedPreferences(
				context.getResources().getString(
						R.string.LOGIN_BACK_INFO_SAVE_NAME), 0).getString(
				"user_name", "get_user_name");
		localList.add(new BasicNameValuePair("userid", localuser_name));

		String channel = context.getResources().getString(R.string.CHANNEL_NAME);
		localList.add(new BasicNameValuePair("channelid", channel));

		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(localList,
				"UTF-8");

		HttpPost request = new HttpPost(url);
		request.setEntity(entity);
		try {
			HttpResponse response = client.execute(request);

			int responecode = response.getStatusLine().getStatusCode();
			if (responecode == 200) {
				HttpEntity entity1 = response.getEntity();
				if (entity1 != null) {
					String entityStr = EntityUtils.toString(entity1);
					Log.e(logTag, entityStr + " responecode");
					try {
						parseResponse(entityStr);
						// Set only after parsing succeeds, so a reply that fails to parse still
						// returns false.
						result = true;
					} catch (Exception e) {
					}
				}
			}
		} finally {
			// Runs whether the request succeeds or throws, so each call releases the client it
			// created.
			client.getConnectionManager().shutdown();
		}
		return result;
	}
}
