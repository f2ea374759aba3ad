/*
 * Runs a song search against a JSONP endpoint and reports the outcome through two abstract
 * callbacks that a subclass supplies. run fetches the first page of results, strips the JSONP
 * wrapper, parses the JSON with Gson and passes the entries to onSearchResult. A non-200 status,
 * or one of the three caught exceptions, ends in onSearchFailed instead.
 */
package com.garnozo.audio.http;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.garnozo.audio.bean.HttpAudio;
import com.garnozo.audio.bean.HttpAudioBean;
import com.garnozo.bussiness.thread.BusinessTask;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 向酷狗服务器请求搜索
 */

public abstract class AudioSearcher extends BusinessTask {

	private static final String TAG = "HttpSearchAudio";

	private String keyword;

	/**
	 * The keyword is stored before run is called, because run reads it from the field. The
	 * request runs on the caller's thread.
	 */
	public void search(String keyword) {
		this.keyword = keyword;
		run();
	}

	@Override
	public void run() {
		// The keyword is URL-encoded. The callback name in the query must match the prefix removed
		// from the response below.
		String url = "http://mobilecdn.kugou.com/api/v3/search/song?format=jsonp&keyword=" + Uri.encode(this.keyword)
				+ "&page=1&pagesize=50&showtype=1&callback=kgJSONP238513750";

		HttpGet get = new HttpGet(url);
		HttpClient mHttpClient = new DefaultHttpClient();
		try {
			HttpResponse response = mHttpClient.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String result = EntityUtils.toString(response.getEntity(), "utf-8");
				Log.i("aaaa", result);
				// For example, kgJSONP238513750({...}) becomes {...}. If the server wraps the body
				// in another name, Gson sees the wrapper, the parse exception is caught, and
				// onSearchFailed runs.
				result = result.replace("kgJSONP238513750(", "").trim();
				if (result.endsWith(")")) {
					result = result.substring(0, result.length() - 1);
				}
				Log.i(TAG, "result = " + result);

				Gson gson = new Gson();
				HttpAudio mHttpAudio = gson.fromJson(result, HttpAudio.class);
				Log.i(TAG, "" + mHttpAudio.getData().getInfo().size());
				// Copies each info entry, in order, into a new ArrayList handed to the callback.
				ArrayList<HttpAudioBean> records = new ArrayList<HttpAudioBean>();
				for (int i = 0; i < mHttpAudio.getData().getInfo().size(); i++) {
					records.add(mHttpAudio.getData().getInfo().get(i));
				}
				this.onSearchResult(records);
				// Returning skips onSearchFailed, but the finally block still runs.
				return;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} finally {
			// The client is created per call, so it is shut down on every exit, success included.
			mHttpClient.getConnectionManager().shutdown();
		}
		this.onSearchFailed();
	}

	protected abstract void onSearchResult(ArrayList<HttpAudioBean> result);

	protected abstract void onSearchFailed();

}
