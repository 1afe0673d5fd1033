package com.zaldator.core.share.util;

import com.alibaba.fastjson.JSON;
import com.zaldator.logging.CawLog;

/**
 * Small helpers for logging, text checks and parsing JSON settings.
 */
public class CoreUtil {

	public static void logError(Throwable e) {
		CawLog.logException(e);
	}

	public static void logMessage(String msg) {
		CawLog.info(msg);
	}

	/**
	 * True for null and for "".
	 */
	public static boolean isEmptyString(String str) {
		return str == null || str.isEmpty();
	}

	/**
	 * Parses a JSON setting text into an object of the given class.
	 */
	public static <T> T parseSetting(String setting, Class<T> clazz) {
		return JSON.parseObject(setting, clazz);
	}
}
