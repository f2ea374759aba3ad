/*
 * Defines a WANInstruction tagged "location_impower"; both constructors call the superclass
 * constructor and then set this type, whichever form is used.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

public class LocationAuthInstruction extends WANInstruction {

	public LocationAuthInstruction() {
		super();
		setType("location_impower");
	}

	public LocationAuthInstruction(DeviceBean bean, String model) {
		super(bean, model);
		setType("location_impower");
	}

}
