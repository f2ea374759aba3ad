/*
 * Requests playback info for one audio hash on the calling thread and reports it through two
 * abstract callbacks. A 200 body is parsed by Gson into AudioPlayUrl and passed to
 * onPlayUrlReceived. Another status, or a caught protocol, I/O or JSON error, leads to
 * onPlayUrlFailed.
 */
package com.garnozo.audio.http;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.garnozo.audio.bean.AudioPlayUrl;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 向酷狗服务器请求播放链接
 */

public abstract class PlayUrlFetcher {

	private static final String TAG = "HttpPlayUrl";

	public void fetchPlayUrl(String audioHash) {
		// The hash is URL-encoded, so characters such as & in it stay inside the hash parameter.
		HttpGet get = new HttpGet("http://m.kugou.com/app/i/getSongInfo.php?hash=" + Uri.encode(audioHash) + "&cmd=playInfo");

		HttpClient mHttpClient = new DefaultHttpClient();
		try {
			HttpResponse response = mHttpClient.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String urlJson = EntityUtils.toString(response.getEntity(), "utf-8");

				Log.i(TAG, "result = " + urlJson);

				Gson gson = new Gson();
				AudioPlayUrl mAudioPlayUrl = gson.fromJson(urlJson, AudioPlayUrl.class);
				// The callback runs before the URL is logged on the next line.
				this.onPlayUrlReceived(mAudioPlayUrl);
				Log.i(TAG, "" + mAudioPlayUrl.getUrl());
				return;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} finally {
			// A fresh client is made per call and shut down here on both outcomes.
			mHttpClient.getConnectionManager().shutdown();
		}
		this.onPlayUrlFailed();
	}

	protected abstract void onPlayUrlReceived(AudioPlayUrl audioPlayUrl);

	protected abstract void onPlayUrlFailed();

}
