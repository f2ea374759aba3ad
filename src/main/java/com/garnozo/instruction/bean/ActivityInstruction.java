/*
 * Holds one action string, read and written through a getter and setter.
 */
package com.garnozo.instruction.bean;

public class ActivityInstruction {

	private String Action;

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}

}
