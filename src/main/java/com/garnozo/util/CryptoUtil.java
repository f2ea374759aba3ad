/*
 * Hashing and encoding helpers: md5 turns a string into a 32-character lowercase hex digest, and
 * base64Encode turns the string's default-charset bytes into Base64 text on a single line.
 */
package com.garnozo.util;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * @desc 加密的相关操作类
 */
public class CryptoUtil {

	
	/**
	 * 使用MD5算法生成32位十六进制摘要
	 */
	public static String md5 (String plainText) 
	{
		MessageDigest md=null;
		
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			// An empty string, not null, is the result when the MD5 algorithm is unavailable.
			return "";
		}
		
		char[] charArray = plainText.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++){
			// Each char is narrowed to its low 8 bits, so only characters up to U+00FF hash as
			// their own code values.
			byteArray[i] = (byte) charArray[i];
		}

		byte[] md5Bytes = md.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) 
		{
			int val = (md5Bytes[i]) & 0xff;
			// Bytes below 16 get a leading zero so every byte gives two hex digits, e.g. 0x0a
			// becomes "0a".
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}
	
	public static String base64Encode(String plainText){
		return Base64.encodeToString(plainText.getBytes(), Base64.NO_WRAP);
	}

}
