package com.garnozo.phone.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnozo.phone.service.DownloadAPKService;

/**
 * Registers the updater as the callback before starting the download, so the "finish" status
 * reaches onStatusChanged. The bound flag tells destroy whether to unbind.
 */
class UpdateConnection implements ServiceConnection {
	final AppUpdater updater;

	UpdateConnection(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		updater.serviceBound = false;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		updater.downloadBinder = (DownloadAPKService.DownloadBinder) service;
		updater.serviceBound = true;
		updater.downloadBinder.setCallback(updater);
		updater.downloadBinder.startDownload();
	}
}
