/*
 * On a file-list removal event, drops those files from the cached selection and reports status 0
 * to the pending delete callback once, then clears it.
 */
package com.garnozo.phone.bus;

import com.garnozo.bean.FileBean;
import com.garnozo.usb.listener.FileListCallback;

import java.util.ArrayList;

class FileRemovalHandler implements FileListCallback {
	final BusManager owner;

	FileRemovalHandler(BusManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFilesLoaded(ArrayList<FileBean> files) {
		owner.fileSelection.removeFiles(files);
		if (owner.operationCallback != null) {
			this.owner.operationCallback.onStatusChanged(0);
			owner.operationCallback = null;
		}
	}

}
