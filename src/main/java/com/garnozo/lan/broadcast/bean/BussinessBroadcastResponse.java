/*
 * Broadcast message carrying a YSBody payload, typed "bussiness_reponse" at construction; the body
 * stays null until setYSBody is called.
 */
package com.garnozo.lan.broadcast.bean;

import com.garnozo.bussiness.bean.YSBody;

/**
 * 业务回复
 */
public class BussinessBroadcastResponse extends BroadcastBase {

    private YSBody YSBody;

    public BussinessBroadcastResponse() {
        setType("bussiness_reponse");
    }

    public YSBody getYSBody() {
        return YSBody;
    }

    public void setYSBody(YSBody ysBody) {
        YSBody = ysBody;
    }
}
