/*
 * Mutable holder for an IPv4 address and its broadcast address, filled in by
 * NetworkUtil.getWifiIpInfo.
 */
package com.garnozo.util;

public class IpInfo {
	private String ip;
	private String broadcast;
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getBroadcast() {
		return broadcast;
	}
	public void setBroadcast(String broadcast) {
		this.broadcast = broadcast;
	}
}
