/*
 * Keeps a current playlist index and moves it either by play mode or by plain next and previous
 * steps, with subclasses supplying the list length through getCount. The index starts at -1,
 * meaning no file is selected. nextIndex is the step that follows the play mode, while moveNext
 * and movePrevious always wrap around whatever the mode.
 */
package com.garnozo.k.player;

import android.util.Log;

public abstract class PlaylistCursor implements PlayModes {
	private int playMode = MODE_LOOP_ALL;
	private int currentIndex = -1;

	public void setPlayMode(int index) {
		this.playMode = index;
	}

	public int getPlayMode() {
		return playMode;
	}

	/**
	 * Advances the index according to the play mode; returns -1 when there is
	 * nothing to play next.
	 */
	public int nextIndex() {
		int result = -1;
		Log.e("jikni", "" + getCount());
		if (getCount() > 0) {
			if (playMode == MODE_RANDOM) {
				// Draws again until the pick differs from the current index, unless the list has a
				// single entry. For example, with count 3 and current index 1, a draw of 1 is
				// rejected.
				do {
					result = (int) (Math.random() * getCount());
				} while (currentIndex == result && getCount() > 1);
				currentIndex = result;
			} else if (playMode == MODE_OFF) {
				return result;
			} else if (playMode == MODE_LOOP_ALL) {
				// Wraps to 0 after the last entry, and the first step from -1 lands on 0.
				currentIndex++;
				currentIndex %= getCount();
			} else if (playMode == MODE_SINGLE) {
				Log.e("ttt1", currentIndex + "");
				// From -1 the index stays -1, so single mode never starts a list by itself. Past
				// the end it drops back to -1, and -1 is returned.
				if (currentIndex >= 0)
					currentIndex++;
				Log.e("ttt2", currentIndex + "");
				if (currentIndex >= getCount())
					currentIndex = -1;
				Log.e("ttt3", currentIndex + "");
			}
			Log.e("ttt4", currentIndex + "");
			result = currentIndex;
		}
		return result;
	}

	public boolean isFirst() {
		return currentIndex == 0;
	}

	public boolean isLast() {
		// Treating -1 as last makes moveNext start from 0 when nothing is selected.
		return currentIndex == getCount() - 1 || currentIndex == -1;
	}

	protected int moveNext() {
		if (isLast())
			currentIndex = 0;
		else
			currentIndex++;
		return currentIndex;
	}

	protected int movePrevious() {
		if (isFirst() || currentIndex == -1)
			currentIndex = getCount() - 1;
		else
			currentIndex--;
		return currentIndex;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public abstract int getCount();

	protected void rewindIndex() {
		currentIndex = 0;
	}

	protected void setCurrentIndex(int index) {
		// Out-of-range values are ignored, so the previous index stays.
		if (index < getCount() && index >= 0) {
			currentIndex = index;
		}
	}
}
