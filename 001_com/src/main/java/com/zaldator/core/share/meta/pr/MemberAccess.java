package com.zaldator.core.share.meta.pr;

import java.lang.reflect.Method;

/**
 * Field and method access of the report classes by member key, through ReflectionBridge.
 */
final class MemberAccess {

	private MemberAccess() {
	}

	static Object get(Object owner, int key) {
		return ReflectionBridge.getFieldValue(owner, key);
	}

	static void set(Object owner, int key, Object value) throws Throwable {
		ReflectionBridge.setFieldValue(owner, key, value);
	}

	static Method resolve(int key) {
		return ReflectionBridge.findMethod(key);
	}
}
