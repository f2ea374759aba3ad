/*
 * Holds a string prefix and a debug flag that is fixed to false.
 */
package com.garnozo.phone.constants;

public class AppConstants {
	public static final String PREFIX = "dxwy";
	public static final boolean DEBUG = false;
}
