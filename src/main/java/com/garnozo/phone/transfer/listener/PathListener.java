/*
 * Single callback that receives the new path as a string when it changes.
 */
package com.garnozo.phone.transfer.listener;

public interface PathListener {
	public void onPathChanged(String path);
}
