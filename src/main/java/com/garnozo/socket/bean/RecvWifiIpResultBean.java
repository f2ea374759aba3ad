/*
 * Holds a single IP string, which stays null until setIP is called.
 */
package com.garnozo.socket.bean;

/**
 * 
 * Description:接受wifi的ip返回值
 */
public class RecvWifiIpResultBean {
	private String IP;

	public String getIP() {
		return IP;
	}

	public void setIP(String iP) {
		IP = iP;
	}

}
