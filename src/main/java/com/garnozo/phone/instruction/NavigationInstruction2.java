/*
 * Defines a WANInstruction tagged "Navigation"; both the empty and the device-and-model
 * constructors set this type after calling super.
 */
package com.garnozo.phone.instruction;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.bean.WANInstruction;

public class NavigationInstruction2 extends WANInstruction {
	
	public NavigationInstruction2() {
		super();
		setType("Navigation");
	}
	
	public NavigationInstruction2(DeviceBean bean, String model) {
		super(bean, model);
		setType("Navigation");
	}
	
	

}
