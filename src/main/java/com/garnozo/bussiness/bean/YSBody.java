/*
 * Message envelope with a message type, an action, a match ID, a version string and a payload. The
 * payload is kept as an untyped Gson JsonElement, so the envelope can be read before the payload's
 * own bean type is chosen.
 */
package com.garnozo.bussiness.bean;

import com.google.gson.JsonElement;

public class YSBody {
    private int msgtype;

    private int action;

    private int matchid;

    /**
     * Every new instance starts at "V1.0" unless setVer replaces it.
     */
    private String ver = "V1.0";

    /**
     * Can hold any JSON value; it stays null when nothing sets it.
     */
    private JsonElement context;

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

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }


    public int getMatchid() {
        return matchid;
    }

    public void setMatchid(int matchid) {
        this.matchid = matchid;
    }

    public JsonElement getContext() {
        return context;
    }

    public void setContext(JsonElement context) {
        this.context = context;
    }

}
