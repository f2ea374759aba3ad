/*
 * Defines a WANInstruction tagged "park_monitor"; both constructors run the superclass constructor
 * first and then set this type.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

/**
 * 停车监控
 */
public class ParkMonitorInstruction extends WANInstruction {
	public ParkMonitorInstruction() {
		super();
		setType("park_monitor");
	}

	public ParkMonitorInstruction(DeviceBean bean, String model) {
		super(bean, model);
		setType("park_monitor");
	}

}
