/*
 * Receives scan start and end calls, per-file add and remove events, and removals given only as a
 * path.
 */
package com.garnozo.usb.listener;

import com.garnozo.bean.FileBean;

public interface FileEventListener {
    public void onScanStart();

    public void onFileAdded(FileBean fileBean);

    public void onFileRemoved(FileBean fileBean);

	public void onPathRemoved(String path);

	public void onScanEnd();

}
