/*
 * Defines a WANInstruction tagged "shutdown"; both the empty and the device-and-model constructors
 * set this type after super.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

public class ShutdownInstruction extends WANInstruction {
	
	public ShutdownInstruction() {
		super();
		setType("shutdown");
	}
	
	public ShutdownInstruction(DeviceBean bean, String model) {
		super(bean, model);
		setType("shutdown");
	}

}
