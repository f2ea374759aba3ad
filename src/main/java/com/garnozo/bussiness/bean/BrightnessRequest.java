/*
 * Instruction request carrying a brightness percent, with no range check; the constructor fixes
 * the inherited type.
 */
package com.garnozo.bussiness.bean;

public class BrightnessRequest extends InstructionRequest{
	private int percent;
	
	public BrightnessRequest() {
		setType("brightess");
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}
}
