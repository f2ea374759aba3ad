/*
 * Single-method callback that receives one string result.
 */
package com.garnozo.socket.callback;

public interface StringCallback {
	void onResult(String str);
}
