/*
 * Instruction request carrying a volume percent, with no range check; the constructor fixes the
 * type to "volume".
 */
package com.garnozo.bussiness.bean;

public class VolumeRequest extends InstructionRequest {
	private int percent;
	
	public VolumeRequest() {
		setType("volume");
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}
}
