/*
 * Handles the server reply to a share upload. A body of exactly "1" counts as success and resets
 * the stored share count to 0; any other body is only logged. Network failures do nothing, so the
 * count is left as it was for the next upload.
 */
package com.garnozo.phone.share;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.PrefsStore;

class ShareUploadCallback extends RequestCallBack<String> {
	final ShareUploadTask uploadTask;
	private final Context context;

	ShareUploadCallback(ShareUploadTask uploadTask, Context context) {
		this.uploadTask = uploadTask;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ("1".equals(responseInfo.result)) {
			LogUtils.infoWithTag("kelvo", "活跃用户上传成功！");
			PrefsStore.saveShareCount(0, this.context);
		} else {
			LogUtils.infoWithTag("kelvo", "活跃用户上传失败！");
		}
	}
}
