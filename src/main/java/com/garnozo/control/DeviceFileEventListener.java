/*
 * Receives file events from a scan for DeviceManager and reacts only to added files: those with
 * size zero or less are deleted, the others go into the manager's fileStore, which LanFileListTask
 * reads after the scan. Scan start, scan end and removals do nothing.
 */
package com.garnozo.control;

import com.garnozo.bean.FileBean;
import com.garnozo.usb.listener.FileEventListener;

class DeviceFileEventListener implements FileEventListener {

    final DeviceManager manager;

    DeviceFileEventListener(DeviceManager deviceManager) {
	manager = deviceManager;
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onFileAdded(FileBean paramDownloadableUsbFile) {
	// 空文件直接删除
	if (paramDownloadableUsbFile.getSize() <= 0L)
	    paramDownloadableUsbFile.delete();
	else
	    manager.fileStore.addFile(paramDownloadableUsbFile);
    }

    @Override
    public void onPathRemoved(String paramString) {
    }

    @Override
    public void onScanEnd() {
    }

    @Override
    public void onFileRemoved(FileBean paramDownloadableUsbFile) {
    }

}
