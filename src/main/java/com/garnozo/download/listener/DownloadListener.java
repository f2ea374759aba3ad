/*
 * Reports progress per file as two long counts, then a single end notice.
 */
package com.garnozo.download.listener;

import com.garnozo.bean.FileBean;

/**
 * 下载进度与结束通知
 */
public interface DownloadListener {
	public void onProgress(FileBean file, long progress, long recieved);

	public void onFinish();
}
