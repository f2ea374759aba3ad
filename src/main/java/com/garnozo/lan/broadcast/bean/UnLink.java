/*
 * Broadcast message with no payload, typed "unlink" and carrying no other fields.
 */
package com.garnozo.lan.broadcast.bean;

/**
 * 断开连接
 */
public class UnLink extends BroadcastBase {

    public UnLink() {
        setType("unlink");
    }
}
