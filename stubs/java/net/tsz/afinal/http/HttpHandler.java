/*
 * Stand-in for net.tsz.afinal.http.HttpHandler (the afinal library, not served by Maven Central):
 * runs one download over HttpURLConnection and reports to its AjaxCallBack on the main thread;
 * stop() ends it without a callback. Only the members the app calls.
 */
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the URL into the target file, resuming a partial file with a Range header. A 416
 * counts as already complete, and a 200 restarts the file from zero. Progress is posted to the
 * main looper at most every 500 ms, and stop() ends the read loop and suppresses all later
 * callbacks.
 */
public class HttpHandler<T> implements Runnable {

	private final String url;
	private final File target;
	private final boolean isResume;
	private final AjaxCallBack<File> callBack;
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile boolean stopped;

	public HttpHandler(String url, File target, boolean isResume, AjaxCallBack<File> callBack) {
		this.url = url;
		this.target = target;
		this.isResume = isResume;
		this.callBack = callBack;
	}

	public void stop() {
		stopped = true;
	}

	@Override
	public void run() {
		int status = 0;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			long done = isResume && target.exists() ? target.length() : 0;
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			status = conn.getResponseCode();
			if (status == 416) {
				// the file is already whole
				finish(done, done);
				return;
			}
			if (status != 200 && status != 206) {
				throw new IOException("HTTP " + status);
			}
			if (status == 200) {
				done = 0;
			}
			long length = conn.getContentLengthLong();
			final long count = length < 0 ? -1 : length + done;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target, done > 0);
			try {
				byte[] buf = new byte[8192];
				long lastReport = 0;
				int n;
				while ((n = in.read(buf)) != -1) {
					if (stopped) {
						return;
					}
					out.write(buf, 0, n);
					done += n;
					if (System.currentTimeMillis() - lastReport > 500) {
						lastReport = System.currentTimeMillis();
						final long current = done;
						post(new Runnable() {
							public void run() {
								callBack.onLoading(count, current);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			finish(count, done);
		} catch (final IOException e) {
			final int errorNo = status;
			post(new Runnable() {
				public void run() {
					callBack.onFailure(e, errorNo, e.getMessage());
				}
			});
		}
	}

	private void finish(final long count, final long current) {
		post(new Runnable() {
			public void run() {
				callBack.onLoading(count, current);
				callBack.onSuccess(target);
			}
		});
	}

	private void post(Runnable r) {
		if (!stopped) {
			main.post(r);
		}
	}
}
