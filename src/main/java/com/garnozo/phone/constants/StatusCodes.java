/*
 * Integer status constants: idle is 0, active is 1 and failed is -1.
 */
package com.garnozo.phone.constants;

public class StatusCodes {

	public static final int STATUS_IDLE = 0;
	public static final int STATUS_ACTIVE = 1;
	
	public static final int STATUS_FAILED = -1;
	
}
