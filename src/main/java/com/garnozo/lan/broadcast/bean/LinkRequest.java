/*
 * Broadcast message with no payload, typed "link_request" and carrying no other fields.
 */
package com.garnozo.lan.broadcast.bean;

/**
 * 连接请求
 */
public class LinkRequest extends BroadcastBase {

    public LinkRequest() {
        setType("link_request");
    }
}
