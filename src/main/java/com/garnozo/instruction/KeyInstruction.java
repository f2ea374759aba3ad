/*
 * Turns a stored key code into a broadcast with the action "com.dvr.physical.btn" and a "keycode"
 * extra. It is sent through the context that AppContext holds.
 */
package com.garnozo.instruction;

import android.content.Context;
import android.content.Intent;

import com.garnozo.control.AppContext;
import com.garnozo.log.Logger;

public class KeyInstruction implements Executable {
	
	private int keyCode;

	public int getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(int keyCode) {
		this.keyCode = keyCode;
	}

	@Override
	public void execute() {
		try {
			Intent intent = new Intent();
			intent.setAction("com.dvr.physical.btn");
			intent.putExtra("keycode", keyCode);
			// If no context has been stored yet, the broadcast is skipped silently, but the key
			// code is still logged.
			Context context = AppContext.getInstance().getContext();
			if (context != null)
				context.sendBroadcast(intent);
			Logger.log("asdadasd", "KeyCode = "+keyCode);
		} catch (Exception e) {
			// Any exception from building or sending the broadcast is caught and only logged.
			Logger.log("Exception when sendPointerSync", e.toString());
		}
	}
	
}
