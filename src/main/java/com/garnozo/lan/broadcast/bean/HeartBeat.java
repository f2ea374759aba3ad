/*
 * Broadcast message with no payload, typed "heartbeat"; only its type is sent.
 */
package com.garnozo.lan.broadcast.bean;

/**
 * 心跳包,不解析内容
 */
public class HeartBeat extends BroadcastBase {

    public HeartBeat() {
        setType("heartbeat");
    }
}
