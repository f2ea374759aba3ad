package com.garnozo.instruction.bean;

/**
 * A single key code, 0 until set.
 */
public class KeyCodeInstruction {

	private int KeyCode;

	public int getKeyCode() {
		return KeyCode;
	}

	public void setKeyCode(int keyCode) {
		KeyCode = keyCode;
	}

}
