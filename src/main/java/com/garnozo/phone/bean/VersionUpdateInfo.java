package com.garnozo.phone.bean;

/**
 * The update server's reply to a version check (parsed by Gson). status "0" means no update,
 * "2" a forced update; url is where the new APK is downloaded from.
 */
public class VersionUpdateInfo {
	private String status;
	private String vername;
	private String describe;
	private String url;

	public String getStatus() {
		return status;
	}

	public String getVername() {
		return vername;
	}

	public String getDescribe() {
		return describe;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return "VersionUpdateInfo [status=" + status + ", vername=" + vername
				+ ", describe=" + describe + ", url=" + url + "]";
	}
}
