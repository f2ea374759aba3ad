/*
 * Empty class with no fields or methods, so it acts only as a type.
 */
package com.garnozo.bussiness.bean;

public class NavigationResponse {
	
}
