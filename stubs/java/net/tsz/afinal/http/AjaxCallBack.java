/*
 * Stand-in for net.tsz.afinal.http.AjaxCallBack (the afinal library, not served by Maven Central):
 * the callbacks of a request, called on the main thread. Only the members the app calls.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** count: total bytes (-1 if unknown), current: bytes so far */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo: the HTTP status, or 0 when no answer came */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
