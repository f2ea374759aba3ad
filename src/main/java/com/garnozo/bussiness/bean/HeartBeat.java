package com.garnozo.bussiness.bean;

/**
 * 心跳包,不解析内容
 */
public class HeartBeat {

}
