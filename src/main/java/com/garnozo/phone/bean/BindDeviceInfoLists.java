/*
 * Wraps a list of BindDeviceInfo entries; the constructor and setter store the given reference,
 * and getList returns that same list.
 */
package com.garnozo.phone.bean;

import com.garnozo.socket.bean.BindDeviceInfo;

import java.util.List;

/**
 * 需要绑定的设备号列表
 * 
 */

public class BindDeviceInfoLists{

	private List<BindDeviceInfo> bindDeviceList;

	public BindDeviceInfoLists(List<BindDeviceInfo> bindDeviceList) {
		super();
		this.bindDeviceList = bindDeviceList;
	}

	public List<BindDeviceInfo> getList() {
		return bindDeviceList;
	}

	public void setList(List<BindDeviceInfo> list) {
		this.bindDeviceList = list;
	}

}
