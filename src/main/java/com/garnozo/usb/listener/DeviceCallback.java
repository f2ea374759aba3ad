/*
 * Callback for reporting a DeviceBean with an int from value, either alone or with its FileBean
 * list.
 */
package com.garnozo.usb.listener;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;

import java.util.ArrayList;

public abstract interface DeviceCallback {
	abstract void onDevice(DeviceBean device,int from);
	abstract void onDeviceFiles(DeviceBean device,int from,ArrayList<FileBean> fileList);

}
