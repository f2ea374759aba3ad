package com.garnozo.lan.broadcast.bean;

/**
 * 局域网广播消息基类
 * <p>
 * 两端都以 JSON 的 "type" 字段区分消息种类，子类在构造时设定
 */
public class BroadcastBase {

    private String type;

    public String getType() {
        return type;
    }

    protected void setType(String type) {
        this.type = type;
    }
}
