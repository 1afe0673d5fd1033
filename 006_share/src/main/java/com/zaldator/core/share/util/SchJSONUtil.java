/*
 * Wraps fastjson: parses JSON into a typed list or object, or turns an object back into a JSON
 * string.
 */
package com.zaldator.core.share.util;

import com.alibaba.fastjson.JSON;
import com.zaldator.logging.CawLog;

import java.util.List;

public class SchJSONUtil {
	public static <T> List<T> jsonToList(String jsonStr, Class<T> clazz) {
		try {
			List<T> list = JSON.parseArray(jsonStr, clazz);
			return list;
		} catch (Exception e) {
			CawLog.info(e.getMessage());
			return null;
		}
	}
	
	public static <T> T jsonToObject(String jsonStr, Class<T> clazz) {
		try {
			T obj = JSON.parseObject(jsonStr, clazz);
			return obj;
		} catch (Exception e) {
			CawLog.info(e.getMessage());
			return null;
		}
	}
	
	/**
	 * There is no catch here, so a serialization error reaches the caller.
	 */
	public static <T> String objectToJson(T object) {
		return JSON.toJSONString(object);
	}
}
