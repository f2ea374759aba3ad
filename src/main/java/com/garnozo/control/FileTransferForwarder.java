/*
 * Turns directory-watcher events into changes on the controller's file cache. Files with size
 * above zero are added, pending entries are deleted when a scan ends, and entries are dropped by
 * path when a path disappears.
 */
package com.garnozo.control;

import com.garnozo.bean.FileBean;
import com.garnozo.bean.HttpFile;
import com.garnozo.usb.listener.FileEventListener;
import com.garnozo.util.NetworkUtil;

class FileTransferForwarder implements FileEventListener {
	final AppController owner;
	FileTransferForwarder(AppController owner) {
		this.owner = owner;
	}
	@Override
	public void onFileAdded(FileBean file) {
		if (file.getSize() > 0) {
			owner.fileStore.addFile(file);
		}
	}

	@Override
	public void onScanStart() {

	}

	@Override
	public void onScanEnd() {
		owner.fileStore.deletePendingFiles();
	}

	@Override
	public void onPathRemoved(String removedPath) {
		owner.fileStore.removeByPath(removedPath);
	}

	@Override
	public void onFileRemoved(FileBean file) {
		// Passes the file to onFileAdded first, so a non-empty file enters the cache. It then
		// builds an HttpFile with its thumbnail and the current IP and offers it to the pending
		// callback. A true result clears the callback, so it accepts at most one file.
		onFileAdded(file);
		HttpFile hf = new HttpFile(file, owner.fileStore.resolveThumbnail(file), NetworkUtil.getInstance().getIpAddress());
		if (owner.fileCallback != null) {
			if (owner.fileCallback.accept(hf)) {
				owner.fileCallback = null;
			}
		}
	}
}
