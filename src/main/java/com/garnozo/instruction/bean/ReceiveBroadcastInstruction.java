package com.garnozo.instruction.bean;

/**
 * A single broadcast action string, null until set.
 */
public class ReceiveBroadcastInstruction {

	private String Action;

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}

}
