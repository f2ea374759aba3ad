package com.garnozo.bussiness.bean;

/**
 * 消息体中不体现
 */
public class FindFileRequest {
	
}
