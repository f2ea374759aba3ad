/*
 * Lists integer operation codes as public constants with values from 0x10001 to 0x80001. Several
 * names hold the same value, so a compared int cannot tell those names apart.
 */
package com.garnozo.socket.codes;

public class OpCodes {
    /**
     * CodeA, CodeB and CodeP all equal 0x10001. A comparison against any one of them matches all
     * three, and a switch can use only one of them as a case label.
     */
    public static final int CodeA = 0x10001;

    public static final int CodeB = 0x10001;

    public static final int CodeC = 0x50001;

    public static final int CodeD = 0x50002;

    public static final int CodeE = 0x50003;

    public static final int CodeF = 0x50004;

    public static final int CodeG = 0x50005;

    public static final int CodeH = 0x50006;

    public static final int CodeI = 0x50007;

    public static final int CodeW = 0x50008;

    public static final int CodeJ = 0x40001;

    public static final int CodeK = 0x40002;

    public static final int CodeL = 0x60001;

    public static final int CodeM = 0x30002;

    public static final int CodeN = 0x20001;

    public static final int CodeO = 0x10002;

    public static final int CodeP = 0x10001;

    public static final int CodeQ = 0x10003;

    public static final int CodeR = 0x70001;

    public static final int CodeS = 0x70002; 

    public static final int CodeT = 0x10004;

    public static final int CodeU = 0x50009;

    /**
     * CodeW, CodeU and CodeV continue the 0x5xxxx run, so that group ends at 0x5000A.
     */
    public static final int CodeV = 0x5000A;

    public static final int CodeX = 0x80001;
}
