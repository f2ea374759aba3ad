/*
 * Defines a WANInstruction tagged "electrical_fence"; both constructors run the superclass
 * constructor first and then set this type, so callers never need to set it themselves.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

/**
 * 电子围栏
 */
public class ElectricalFenceInstruction extends WANInstruction {

	public ElectricalFenceInstruction() {

		super();
		setType("electrical_fence");
	}

	public ElectricalFenceInstruction(DeviceBean bean, String model) {
		super(bean, model);
		setType("electrical_fence");
	}

}
