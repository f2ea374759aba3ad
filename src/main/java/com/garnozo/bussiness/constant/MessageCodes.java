/*
 * Six fixed int codes written in hexadecimal. CODE_THIRD, CODE_FOURTH and CODE_FIFTH share their
 * upper 16 bits and differ only in the low bits 1, 2 and 3.
 */
package com.garnozo.bussiness.constant;

public class MessageCodes {

    public static final int CODE_FIRST = 0x00010001;

    public static final int CODE_SECOND = 0x00030001;

    public static final int CODE_THIRD = 0X00040001;

    public static final int CODE_FOURTH = 0X00040002;

    public static final int CODE_FIFTH = 0X00040003;

    public static final int CODE_SIXTH = 0X00050001;

}
