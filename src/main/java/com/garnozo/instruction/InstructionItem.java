/*
 * Plain name, value and type strings with no validation. Each starts null and changes only through
 * its setter. BatchInstruction and MacroInstruction store lists of these.
 */
package com.garnozo.instruction;

public class InstructionItem {

	private String name;
	private String value;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
	
	
	
	
}
