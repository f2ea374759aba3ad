/*
 * Defines a WANInstruction whose type tag is "brightess"; both the empty constructor and the
 * device-and-model constructor set this tag after calling the superclass constructor.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

/** 
 * 亮度
 */
public class BrightnessInstruction extends WANInstruction {
	
	public BrightnessInstruction() {
		super();
		setType("brightess");
	}
	
	public BrightnessInstruction(DeviceBean bean, String model) {
		super(bean, model);
		setType("brightess");
	}
}
