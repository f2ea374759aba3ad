package com.garnozo.socket.bean;

/**
 * Reply context of the car's location commands; callers set the fields directly.
 */
public class GarnoZoLocationResultBean {
	public int Status;
	public String Description;
}
