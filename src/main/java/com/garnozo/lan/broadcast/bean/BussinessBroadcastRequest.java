/*
 * Broadcast message carrying a YSBody payload, typed "bussiness_request" at construction; the body
 * stays null until setYSBody is called.
 */
package com.garnozo.lan.broadcast.bean;

import com.garnozo.bussiness.bean.YSBody;

/**
 * 业务请求
 */
public class BussinessBroadcastRequest extends BroadcastBase {

    private YSBody YSBody;

    public BussinessBroadcastRequest() {
        setType("bussiness_request");
    }

    public YSBody getYSBody() {
        return YSBody;
    }

    public void setYSBody(YSBody ysBody) {
        YSBody = ysBody;
    }
}
