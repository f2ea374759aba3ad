/*
 * Defines a WANInstruction tagged "Mute"; both constructors set this type right after the
 * superclass constructor runs.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

public class MuteInstruction extends WANInstruction {
	
	public MuteInstruction() {
		super();
		setType("Mute");
	}
	
	public MuteInstruction(DeviceBean bean, String model) {
		super(bean, model);
		setType("Mute");
	}
	
	

}
