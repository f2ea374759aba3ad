/*
 * Same shape as BatchInstruction, a name and an item list. InstructionHolder picks it only when
 * neither a key nor a batch instruction is set.
 */
package com.garnozo.instruction;

import java.util.ArrayList;

public class MacroInstruction implements Executable {

	private String name;
	
	private ArrayList<InstructionItem> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<InstructionItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<InstructionItem> items) {
		this.items = items;
	}

	@Override
	public void execute() {
		
	}
	
}
