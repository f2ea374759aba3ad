/*
 * Builds the outgoing message envelope. Each new instance takes the next number from a static
 * counter as its match ID. It also copies the process-wide device type and identify string as they
 * stand at construction, so setDeviceType and setIndentify must run before a Body is created to
 * affect it.
 */
package com.garnozo.socket.bean;

import com.google.gson.JsonElement;

public class Body {
	/**
	 * Set only here; no setter exists, so every Body carries this version string.
	 */
	private String		ver		= "V1.1.2";
	private byte		msgtype;
	private int devicetype = 0;

	private int matchid = 0;

	private int businesscode;
	private byte action;
	private JsonElement context;

	private static int deviceType = 0;
    private String identify = "";
    /**
     * Shared by all instances: the first Body gets 1 and the second 2, and past Integer.MAX_VALUE
     * the increment wraps to a negative number.
     */
    private static int matchid1 = 0;
    public static String Identify = "";
    public Body() {
        matchid1++;
        this.matchid = matchid1;
        devicetype = deviceType;
        this.identify = Identify;
    }

    public static void setDeviceType (int deviceType) {
        Body.deviceType = deviceType;
    }

    public static void setIndentify (String indentify) {
        Identify = indentify;
    }


    public int getDevicetype() {
        return devicetype;
    }

    public String getIndentify() {
        return identify;
    }

    public int getBusinesscode() {
		return businesscode;
	}

	public void setBusinesscode(int code) {
		this.businesscode = code;
	}



	public int getMatchid() {
		return matchid;
	}

	public void setMatchid(int matchid) {
		this.matchid = matchid;
	}

	public String getVer() {
		return ver;
	}

	public byte getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(byte msgtype) {
		this.msgtype = msgtype;
	}

	public byte getAction() {
		return action;
	}

	public void setAction(byte action) {
		this.action = action;
	}

	public JsonElement getContext() {
		return context;
	}

	public void setContext(JsonElement context) {
		this.context = context;
	}

}
