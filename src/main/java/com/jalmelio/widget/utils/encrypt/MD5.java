/*
 * Computes MD5 digests as lowercase hex, two characters per byte. getMD5(String) encodes with the
 * platform default charset and passes the bytes to getMD5(byte[]), which returns an empty string
 * on null input or any exception. encrypt32 formats on its own and returns its input unchanged on
 * failure.
 */
package com.jalmelio.widget.utils.encrypt;

import java.security.MessageDigest;

public class MD5 {
	public MD5() {
	}

	public static String getMD5(String s) {
		if(s == null){
			return "";
		}
		return getMD5(s.getBytes());
	}

	public static String toHexString(byte abyte0[]) {
		StringBuilder stringbuilder = new StringBuilder();
		for (int i = 0; i < abyte0.length; i++) {
			// Masking with 0xff turns a negative byte such as -1 into 255, giving "ff".
			String s = Integer.toHexString(abyte0[i] & 0xff);
			// Pads one-digit values, e.g. 0x0A gives "a" then "0a", so each byte yields exactly
			// two characters.
			for (; s.length() < 2; s = "0" + s)
				;
			stringbuilder.append(s);
		}
		return stringbuilder.toString();
	}

	public static String getMD5(byte abyte0[]) {
		String s = "";
		if (abyte0 == null)
			return "";
		else
			try {
				MessageDigest messagedigest = MessageDigest.getInstance("MD5");
				messagedigest.reset();
				messagedigest.update(abyte0);
				s = toHexString(messagedigest.digest());
			} catch (Exception _ex) {
				return "";
			}
		return s;
	}

	/*
     * MD5加密(32位小写)，出错时返回原字符串
     */
	public static String encrypt32(String str) {
		// A null str throws inside the try, is caught, and null is returned.
		try {
			// 此 MessageDigest 类为应用程序提供信息摘要算法的功能，如 MD5 或 SHA 算法。
			MessageDigest digest = MessageDigest.getInstance("MD5");

			byte bytes[] = digest.digest(str.getBytes());

			StringBuilder sBuilder = new StringBuilder();
			for (int b : bytes) {
				b &= 0xff;
				if (b < 16) {
					sBuilder.append("0");
				}
				sBuilder.append(Integer.toHexString(b));
			}
			str = sBuilder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
