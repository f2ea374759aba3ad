/*
 * Adds a list of instruction strings to the ResponseBean fields; that same list reference is
 * stored and returned.
 */
package com.garnozo.bussiness.bean;

import java.util.ArrayList;

public class LinkResponse extends ResponseBean {
	private ArrayList<String> instrucions;

	public ArrayList<String> getInstrucions() {
		return instrucions;
	}

	public void setInstrucions(ArrayList<String> instrucions) {
		this.instrucions = instrucions;
	}
}
