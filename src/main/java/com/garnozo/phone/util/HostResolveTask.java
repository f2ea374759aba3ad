/*
 * Resolves a host name on a background thread and hands the result to onResult on the main thread.
 */
package com.garnozo.phone.util;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class HostResolveTask extends AsyncTask {
	@Override
	protected Object doInBackground(Object... params) {
		return resolveHost((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		dispatchResult((String) result);
	}

	protected String resolveHost(String... params) {
		String domain = "";
		try {
			domain = InetAddress.getByName(params[0]).getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return domain.length() > 0 ? ("http://"
				+ domain) : "";
	}

	protected void dispatchResult(String result) {
		onResult(result);
	}

	public abstract void onResult(String result);
}
