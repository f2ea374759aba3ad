/*
 * Play mode values that PlaylistCursor.nextIndex compares against, plus three flag constants.
 */
package com.garnozo.k.player;

public interface PlayModes {
	int MODE_RANDOM = 0x02;
	int MODE_LOOP_ALL = 0x03;
	int MODE_OFF = 0x00;
	int FLAG_FOUR = 0x04;
	int MODE_SINGLE = 0x01;
	int FLAG_SIXTEEN = 0x10;
	int FLAG_THIRTY_TWO = 0x20;
}
