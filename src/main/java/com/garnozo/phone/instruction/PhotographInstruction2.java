/*
 * Defines a WANInstruction tagged "Photograph"; both constructors set this type after the
 * superclass constructor, for the empty and the device-and-model forms.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

/**
 * 拍照
 */
public class PhotographInstruction2 extends WANInstruction {
	
	public PhotographInstruction2() {
		super();
		setType("Photograph");
	}
	
	public PhotographInstruction2(DeviceBean bean, String model) {
		super(bean, model);
		setType("Photograph");
	}
	
}
