/*
 * Single-method callback signalled when an operation completes, with no value.
 */
package com.garnozo.socket.callback;

public interface VoidCallback {
	void onComplete();
}
