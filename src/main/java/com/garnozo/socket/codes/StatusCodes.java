/*
 * Lists integer status codes as public constants. Several names share one value, so code that
 * compares a status cannot tell those names apart.
 */
package com.garnozo.socket.codes;

public class StatusCodes {
	/**
	 * CodeA and CodeH both equal 0x10001. The same holds for CodeD and CodeN, CodeE and CodeO,
	 * CodeF and CodeP, and CodeG and CodeQ.
	 */
	public static final int CodeA = 0x10001;

	public static final int CodeB = 0x20000;

	public static final int CodeC = 0x30000;

	public static final int CodeD = 0x30001;

	public static final int CodeE = 0x30002;

	public static final int CodeF = 0x40001;

	public static final int CodeG = 0x40002;

	public static final int CodeH = 0x10001;

	public static final int CodeI = 0x10002;

	public static final int CodeJ = 0x10003;

	public static final int CodeK = 0x10004;

	public static final int CodeL = 0x20001;

	public static final int CodeM = 0x20002;

	public static final int CodeN = 0x30001;

	public static final int CodeO = 0x30002;

	public static final int CodeP = 0x40001;

	public static final int CodeQ = 0x40002;

	public static final int CodeR = 0x40003;

	public static final int CodeS = 0x50001;

	public static final int CodeT = 0x50002;

	public static final int CodeU = 0x50003;

	public static final int CodeV = 0x50004;

	public static final int CodeW = 0x50005;

	public static final int CodeX = 0x50006;

	public static final int CodeY = 0x60001;

	public static final int CodeZ = 0x60002;

	public static final int CodeUpperA = 0x70001;

	public static final int CodeUpperB = 0x80001;

	public static final int CodeUpperC = 0x80002;

	public static final int CodeUpperD = 0x90001;

	public static final int CodeUpperE = 0x90002;

	public static final int CodeUpperF = 0x90003;

	/**
	 * CodeUpperG equals CodeL at 0x20001. Several values here also appear in OpCodes, so a raw int
	 * alone doesn't show which table it came from.
	 */
	public static final int CodeUpperG = 0x20001;
}
