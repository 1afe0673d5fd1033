package com.zaldator.core.ejb.checker.base;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The static values and call-site targets that CheckerLib names by number: put/get hold its
 * values (the two checker-list maps, the constants it reads), methodOf gives the target its
 * bootstrap method links. The call-site targets are part of the hidden data, which is empty here:
 * methodOf throws NoSuchMethodError for a number it does not hold, and get gives null for a value
 * never put.
 */
final class ObjectStore {

	private static final Map<Integer, Object> values = new ConcurrentHashMap<>();
	private static final Map<Integer, Method> methods = new ConcurrentHashMap<>();

	private ObjectStore() {
	}

	static void put(int id, Object value) {
		values.put(id, value);
	}

	static Object get(int id) {
		return values.get(id);
	}

	static Method methodOf(int id) {
		Method method = methods.get(id);
		if (method == null) {
			throw new NoSuchMethodError(Integer.toString(id));
		}
		return method;
	}
}
