/*
 * Defines a WANInstruction tagged "volume"; both constructors run the superclass constructor and
 * then set this type.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

/**
 * 音量
 */
public class VolumeInstruction extends WANInstruction {

	public VolumeInstruction() {
		super();
		setType("volume");
	}

	public VolumeInstruction(DeviceBean bean, String model) {
		super(bean, model);
		setType("volume");
	}
}
