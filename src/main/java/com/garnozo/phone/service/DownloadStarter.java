/*
 * A thread whose only work is calling resumeDownload on the service. That call clears the pause
 * flag and starts the download thread off the caller's thread.
 */
package com.garnozo.phone.service;

/**
 * 启动下载线程
 */
class DownloadStarter extends Thread {
	final DownloadAPKService service;

	DownloadStarter(DownloadAPKService service) {
		this.service = service;
	}

	public void run() {
		service.resumeDownload();
	}
}
