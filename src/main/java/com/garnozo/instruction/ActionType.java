/*
 * Five integer codes, 1 through 5, inherited by any implementer.
 */
package com.garnozo.instruction;

public interface ActionType {
	
	int CODE_1 = 1;
	
	int CODE_2 = 2;
	
	int CODE_3 = 3;
	
	int CODE_4 = 4;
	
	int CODE_5 = 5;
}
