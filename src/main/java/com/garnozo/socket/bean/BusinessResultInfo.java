/*
 * Holds a decoded message envelope with the same field set as Body, but every numeric field is an
 * int and every field has a setter. This lets version, device type and match number be filled in
 * from received data. identify starts as a non-null empty string, while every other reference
 * field starts null.
 */
package com.garnozo.socket.bean;

import com.google.gson.JsonElement;

public class BusinessResultInfo {
	private String ver;
	private int msgtype;
	private int devicetype;
	private int matchid;
	private int businesscode;
	private int action;
	private JsonElement context;
    private String identify = "";

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public int getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}

	public int getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(int devicetype) {
		this.devicetype = devicetype;
	}

	public int getMatchid() {
		return matchid;
	}

	public void setMatchid(int matchid) {
		this.matchid = matchid;
	}

	public int getBusinesscode() {
		return businesscode;
	}

	public void setBusinesscode(int businesscode) {
		this.businesscode = businesscode;
	}

	public int getAction() {
		return action;
	}

	public JsonElement getContext() {
		return context;
	}

	public void setContext(JsonElement context) {
		this.context = context;
	}

	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * Prints every field in declaration order; context appears through JsonElement.toString, which
	 * renders the Gson tree as JSON text, or as null if unset.
	 */
	@Override
	public String toString() {
		return "BusinessResultInfo [ver=" + ver + ", msgtype=" + msgtype + ", devicetype=" + devicetype + ", matchid="
				+ matchid + ", businesscode=" + businesscode + ", action=" + action + ", context=" + context + ", Identify=" + identify +"]";
	}
}
