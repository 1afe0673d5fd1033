package com.zaldator.core.ejb.app;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The members that the hidden call sites of this package (AppInfoEJB, M18JarSignHandler,
 * UsuInfoEJB) name by number: constants read through readStatic, and the targets of their
 * bootstrap methods through findMethod. What the numbers stand for is part of the hidden data, which
 * is empty here: readStatic gives null and findMethod throws NoSuchMethodError for a number it does
 * not hold.
 */
final class ReflectionBridge {

	private static final Map<Integer, Object> constants = new ConcurrentHashMap<>();
	private static final Map<Integer, Method> methods = new ConcurrentHashMap<>();

	private ReflectionBridge() {
	}

	static Object readStatic(int id) {
		return constants.get(id);
	}

	static Method findMethod(int id) {
		Method method = methods.get(id);
		if (method == null) {
			throw new NoSuchMethodError(Integer.toString(id));
		}
		return method;
	}
}
