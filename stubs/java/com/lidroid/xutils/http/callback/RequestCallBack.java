// Stand-in for xUtils 2 (com.lidroid.xutils) RequestCallBack, which no Maven registry serves. Every
// method is called on the main looper.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** Progress of a download: bytes received so far (current) of total, or total -1 when unknown. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onCancelled() {
    }
}
