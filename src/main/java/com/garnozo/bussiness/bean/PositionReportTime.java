/*
 * Holds one reporting interval as an int with no unit or range check; it is 0 until set.
 */
package com.garnozo.bussiness.bean;

public class PositionReportTime {
	
	private int Interval ;

	public int getInterval() {
		return Interval;
	}

	public void setInterval(int interval) {
		Interval = interval;
	}

	@Override
	public String toString() {
		return "PositionReportTime [Interval=" + Interval + "]";
	}
	
	
	
}
