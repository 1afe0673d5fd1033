/*
 * Holds one QR-code login attempt: a caller-given user key, a random auth key and the time it was
 * issued. The instance methods pass these fields to the static helpers. Those helpers join two
 * values with " + ", Base64 the result through EncryptLib and URL-encode it, while the decoders
 * undo those steps and split the text apart.
 */
package com.zaldator.core.share.qrcodelogin;

import com.zaldator.core.share.lib.EncryptLib;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

public class QrCodeLogin implements Serializable {
	private static final long serialVersionUID = -6790200455059383557L;

	private String userKey, authKey;
	private long timeStamp = 0L;
	private long userId = 0l;
	private String userCode = null;

	public QrCodeLogin() {
	}

	/**
	 * Calls refreshKey so authKey and timeStamp are set at once; the no-argument constructor
	 * leaves them null and 0.
	 */
	public QrCodeLogin(String userKey) {
		this.userKey = userKey;
		this.refreshKey();
	}

	public String getUserKey() {
		return userKey;
	}

	public String getAuthKey() {
		return authKey;
	}

	/**
	 * Takes a new random UUID and the current time, which restarts the window checked by
	 * checkInvalid.
	 */
	public void refreshKey() {
		this.authKey = UUID.randomUUID().toString();
		this.timeStamp = System.currentTimeMillis();
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getQRText() {
		StringBuilder str = new StringBuilder();

		str.append("http://www.qrlogin.example");
		str.append("?");
		str.append("key=").append(encodeQRCode(this.getUserKey(), this.getTimeStamp()));

		return str.toString();
	}

	public String getAuthCode() {
		return encodeAuthCode(this.getUserKey(), this.getAuthKey());
	}

	/**
	 * True while under 180000 ms (three minutes) have passed since timeStamp: 179999 ms gives
	 * true, 180000 gives false.
	 */
	public boolean checkInvalid() {
		if (System.currentTimeMillis() - timeStamp >= 180000L) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * If UTF-8 is reported unsupported, the stack trace is printed and the plain Base64 text is
	 * returned.
	 */
	public static String encodeQRCode(String userKey, long timeStamp) {
		String base64 = EncryptLib.base64EnCode(userKey + " + " + timeStamp);
		try {
			base64 = URLEncoder.encode(base64, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return base64;
	}

	public static String[] decodeQRCode(String base64) {
		try {
			base64 = URLDecoder.decode(base64, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String con = EncryptLib.base64DeCode(base64);
		// Splits on space, plus, space: the code for key abc and time 42 decodes to {"abc", "42"},
		// and a key that contains " + " yields more parts.
		return con.split("\\s\\+\\s");
	}

	public static String encodeAuthCode(String userKey, String authKey) {
		String base64 = EncryptLib.base64EnCode(userKey + " + " + authKey);
		try {
			base64 = URLEncoder.encode(base64, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return base64;
	}

	public static String[] decodeAuthCode(String base64) {
		try {
			base64 = URLDecoder.decode(base64, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String con = EncryptLib.base64DeCode(base64);
		return con.split("\\s\\+\\s");
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long uId) {
		this.userId = uId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String username) {
		this.userCode = username;
	}
}
