/*
 * Single callback that delivers a loaded list of FileBean objects.
 */
package com.garnozo.usb.listener;

import com.garnozo.bean.FileBean;

import java.util.ArrayList;

public abstract interface FileListCallback {
	public abstract void onFilesLoaded(ArrayList<FileBean> fileList);
}
