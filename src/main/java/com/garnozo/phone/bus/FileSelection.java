/*
 * Cache of the files last listed for one device and file type; setTarget starts a new request by
 * clearing the list, and all changes made through its methods hold one lock.
 */
package com.garnozo.phone.bus;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;

import java.util.ArrayList;

public class FileSelection {
	private ArrayList<FileBean> files;
	private DeviceBean device;
	private int status;
	private Object lock;

	public FileSelection() {
		files = new ArrayList<FileBean>();
		lock = new Object();
	}

	public void setTarget(DeviceBean device, int status) {
		synchronized (lock) {
			this.device = device;
			files.clear();
			this.status = status;
		}
	}

	public void updateFiles(DeviceBean device, int status, ArrayList<FileBean> files) {
		synchronized (lock) {
			// Device is matched by reference; for example, after setTarget(d, 3), a result for
			// type 2 or for another DeviceBean object leaves the list unchanged.
			if ((this.device == device) && (status == this.status)) {
				this.files.clear();
				this.files.addAll(files);
			}
		}
	}

	public void removeFiles(ArrayList<FileBean> files) {
		synchronized (lock) {
			this.files.removeAll(files);
		}
	}

	public void removeFilesById(ArrayList<String> delFiles) {
		synchronized (lock) {
			ArrayList<FileBean> files = new ArrayList<FileBean>();
			// Matches are collected first and removed afterwards, so the list is not changed while
			// the index loop walks it.
			for (int i = 0; i < this.files.size(); i++) {
				FileBean file = this.files.get(i);
				if (delFiles.contains(file.getFileID())) {
					files.add(file);
				}
			}
			this.files.removeAll(files);
		}
	}

	/**
	 * Returns the internal list itself, outside the lock.
	 */
	public ArrayList<FileBean> getFiles() {
		return files;
	}
}
