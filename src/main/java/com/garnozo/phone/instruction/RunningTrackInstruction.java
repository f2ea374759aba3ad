/*
 * Defines a WANInstruction tagged "running_track"; both constructors call the superclass
 * constructor and then set this type.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

/** 
 * 运行轨迹
 */
public class RunningTrackInstruction extends WANInstruction {
	
	public RunningTrackInstruction() {
		super();
		setType("running_track");
	}
	
	public RunningTrackInstruction(DeviceBean bean, String model) {
		super(bean, model);
		setType("running_track");
	}
}
