/*
 * Broadcast message with no payload, typed "link_response" and carrying no other fields.
 */
package com.garnozo.lan.broadcast.bean;

/**
 * 连接回应
 */
public class LinkResponse extends BroadcastBase {

    public LinkResponse() {
        setType("link_response");
    }
}
