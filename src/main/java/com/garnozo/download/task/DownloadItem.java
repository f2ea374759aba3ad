package com.garnozo.download.task;

import com.garnozo.bean.FileBean;
import com.garnozo.download.DownloadTask;

/**
 * One queued download: the remote file, where it is saved, and the sizes its listener records.
 * It counts as running from creation until it is finished or cancelled.
 */
public class DownloadItem {

	private FileBean file;
	private String savePath;

	private long totalSize = 0;
	private long downloadedSize = 0;
	private boolean running = true;

	private DownloadTask.ProgressListener listener = new ItemProgressListener();

	public DownloadItem() {
	}

	public FileBean getFile() {
		return file;
	}

	public void setFile(FileBean file) {
		this.file = file;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public void cancel() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public DownloadTask.ProgressListener getListener() {
		return listener;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public long getTotalLength() {
		return totalSize;
	}

	public long getCompletedLength() {
		return downloadedSize;
	}

	class ItemProgressListener implements DownloadTask.ProgressListener {

		@Override
		public void onFinish() {
			running = false;
		}

		@Override
		public void onProgress(int progress, int total) {
			downloadedSize = progress;
			totalSize = total;
		}
	}
}
