/*
 * Broadcast message with no payload, whose only content is the type "search".
 */
package com.garnozo.lan.broadcast.bean;

/**
 * 搜索车机
 */
public class FindDriverRequest extends BroadcastBase {

    public FindDriverRequest() {
        setType("search");
    }
}
