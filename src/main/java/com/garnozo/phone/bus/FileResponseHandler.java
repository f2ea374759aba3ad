/*
 * Handles device file results: each file list and file-count report is passed to the listener
 * stored by startFileList, and each file list also goes into the cached selection.
 */
package com.garnozo.phone.bus;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;

import java.util.ArrayList;

class FileResponseHandler implements com.garnozo.usb.listener.DeviceCallback {
	final BusManager owner;

	FileResponseHandler(BusManager owner) {
		this.owner = owner;
	}

	@Override
	public void onDeviceFiles(DeviceBean device, int fileType, ArrayList<FileBean> fileList) {
		if (null != owner.instructionListener) {
			owner.instructionListener.onFilesLoaded(fileType, fileList);
		}
		// Runs after the listener; updateFiles keeps the list only if device and type still match
		// the last setTarget, so a late result for an older request is dropped.
		owner.fileSelection.updateFiles(device, fileType, fileList);
	}

	@Override
	public void onDevice(DeviceBean device, int fileTypes) {
		if (null != owner.instructionListener) {
			owner.instructionListener.onCount(fileTypes);
		}
	}
}
