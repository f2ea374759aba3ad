/*
 * Stand-in for net.tsz.afinal.FinalHttp (the afinal library, not served by Maven Central): a file
 * download over HttpURLConnection on its own thread, resuming a partial file when asked, with the
 * callbacks delivered on the main thread. Only the members the app calls.
 */
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

public class FinalHttp {

	/**
	 * Downloads url into the file target. With isResume an existing file is continued (HTTP
	 * Range); otherwise it is overwritten.
	 */
	public HttpHandler<File> download(String url, String target, boolean isResume, AjaxCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(url, new File(target), isResume, callBack);
		new Thread(handler).start();
		return handler;
	}
}
