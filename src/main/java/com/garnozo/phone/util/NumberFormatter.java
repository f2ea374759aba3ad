/*
 * Shortens an int count for display: values below 10000 stay as they are, and larger ones are
 * scaled to 万 or 百万 units with one decimal.
 */
package com.garnozo.phone.util;

import java.text.DecimalFormat;

public class NumberFormatter {
	
	/**
	 * Examples: 9999 → "9999", 12345 → "1.2万", 1500000 → "1.5百万". The pattern "###.0" keeps one
	 * decimal, so 10000 → "1.0万".
	 */
	public static String formatCount(int count){
		String formatStr = null;
		DecimalFormat decimalFormat=new DecimalFormat("###.0");
		if (count < 10000) {
			formatStr = new StringBuilder(String.valueOf(count)).toString();
		}else if (count < 1000000 && count >= 10000) {
			// 999999 / 10000.0 is 99.9999, which rounds to "100.0万" and not to a 百万 value.
			formatStr = new StringBuilder(String.valueOf(decimalFormat.format(count/10000.0))).append("万").toString();
		}else if (count >= 1000000) {
			formatStr = new StringBuilder(String.valueOf(decimalFormat.format(count/1000000.0))).append("百万").toString();
		}
		return formatStr;
	}
}
