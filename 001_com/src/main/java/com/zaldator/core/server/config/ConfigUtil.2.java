package com.zaldator.core.server.config;

import com.zaldator.core.server.util.ThreadMap;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import javassist.bytecode.AttributeInfo;

/**
 * Every helper here has one shape: read a cell by a fixed index, link it if the cell is empty,
 * then call its target with invokeExact. The index must differ between helpers and must be the
 * same in all three places a helper writes it. Otherwise two helpers would share one cell.
 */
public class ConfigUtil {

	// Each call site is linked once and cached in its cell, together with any linkage error.
	private static Object invokeForObject(Object value) {
		// Cell 8 belongs to this helper only. The helpers in this class use indices 8 to 43, one
		// each.
		var linked = CallLinkage.cells.get(8);
		// No lock is held here, so two threads can both find the cell empty and both link it.
		// After that, the value returned by keep is used, not the site built by this thread.
		if (linked == null) {
			try {
				// MethodHandles.lookup() is caller-sensitive, so the site is linked with the
				// access rights of ConfigUtil. Moving this call into another class changes what
				// the target may reach.
				linked = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12q7s0q", objectOfObject()), null);
			} catch (LinkageError error) {
				// Only LinkageError is stored. Any other exception from site or bootstrapHandle
				// leaves the method here, and this method does not store it.
				linked = CallLinkage.keep(8, null, error);
			}
		}
		// Anything thrown by get() or by the target, checked or not, goes through
		// CallLinkage.pass, and whatever pass returns is thrown.
		try {
			// invokeExact requires the call's static type to equal the linked type exactly: Object
			// in, Object out. Casting the result to a narrower type here would fail at run time
			// with WrongMethodTypeException.
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void invokeVoidWithObject(Object value) {
		var linked = CallLinkage.cells.get(9);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(9, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * invokeForString and invokeForText both use stringOfObject() but have different name strings
	 * and cells (10 and 12).
	 */
	private static String invokeForString(Object value) {
		var linked = CallLinkage.cells.get(10);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17grrv4", stringOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(10, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * This runs only while a cell is empty, so creating a new MethodType on each call costs
	 * little.
	 */
	private static MethodType stringOfObject() {
		return MethodType.methodType(String.class, new Class<?>[]{Object.class});
	}

	private static boolean invokeBooleanWithArgs(Object value, Object[] args) {
		var linked = CallLinkage.cells.get(11);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6bvrvf", booleanOfObjectAndArray()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(11, null, error);
			}
		}
		try {
			// The cast must be the primitive boolean to match booleanOfObjectAndArray(). Casting
			// to Boolean would change the call type and fail. args is passed as a single Object[]
			// argument, not spread out.
			var result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(value, args);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType booleanOfObjectAndArray() {
		return MethodType.methodType(boolean.class, new Class<?>[]{Object.class, Object[].class});
	}

	private static String invokeForText(Object value) {
		var linked = CallLinkage.cells.get(12);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cjdrv6", stringOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(12, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static StringBuilder appendValue(Object first, Object second) {
		var linked = CallLinkage.cells.get(13);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", builderOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(13, null, error);
			}
		}
		try {
			// The StringBuilder cast is part of the exact type and must match
			// builderOfTwoObjects().
			var result = (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType builderOfTwoObjects() {
		return MethodType.methodType(StringBuilder.class, new Class<?>[]{Object.class, Object.class});
	}

	/**
	 * This has the same name string and type as appendValue but uses cell 14, so each helper links
	 * and caches on its own.
	 */
	private static StringBuilder appendValueAgain(Object first, Object second) {
		var linked = CallLinkage.cells.get(14);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", builderOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(14, null, error);
			}
		}
		try {
			var result = (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * applyPairA to applyPairD share one name string and voidOfTwoObjects(), but use cells 15 to
	 * 18. Each one links on its own first call.
	 */
	private static void applyPairA(Object first, Object second) {
		var linked = CallLinkage.cells.get(15);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t0hrvg", voidOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(15, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType voidOfTwoObjects() {
		return MethodType.methodType(void.class, new Class<?>[]{Object.class, Object.class});
	}

	private static void applyPairB(Object first, Object second) {
		var linked = CallLinkage.cells.get(16);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t0hrvg", voidOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(16, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void applyPairC(Object first, Object second) {
		var linked = CallLinkage.cells.get(17);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(17, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t0hrvg", voidOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(17, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void applyPairD(Object first, Object second) {
		var linked = CallLinkage.cells.get(18);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t0hrvg", voidOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(18, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * The target is called with no arguments, matching the empty parameter list from voidNoArgs().
	 */
	private static void runNoArgs() {
		var linked = CallLinkage.cells.get(19);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-97nrvh", voidNoArgs()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(19, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType voidNoArgs() {
		// An empty class array produces a type with no parameters.
		return MethodType.methodType(void.class, new Class<?>[]{});
	}

	private static Object combineObjects(Object first, Object second) {
		var linked = CallLinkage.cells.get(20);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikbrvb", objectOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(20, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType objectOfTwoObjects() {
		return MethodType.methodType(Object.class, new Class<?>[]{Object.class, Object.class});
	}

	/**
	 * The ThreadMap cast must match the return type in threadMapNoArgs(), because the return type
	 * is part of the exact call type.
	 */
	private static ThreadMap currentThreadMap() {
		var linked = CallLinkage.cells.get(21);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "d6q40e", threadMapNoArgs()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(21, null, error);
			}
		}
		try {
			var result = (ThreadMap)((CallSite)linked.get()).getTarget().invokeExact();
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType threadMapNoArgs() {
		return MethodType.methodType(ThreadMap.class, new Class<?>[]{});
	}

	/**
	 * testPairA and testPairB share a name string and booleanOfTwoObjects(), and keep separate
	 * cells (22 and 23).
	 */
	private static boolean testPairA(Object first, Object second) {
		var linked = CallLinkage.cells.get(22);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(22, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1is4414", booleanOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(22, null, error);
			}
		}
		try {
			var result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType booleanOfTwoObjects() {
		return MethodType.methodType(boolean.class, new Class<?>[]{Object.class, Object.class});
	}

	private static boolean testPairB(Object first, Object second) {
		var linked = CallLinkage.cells.get(23);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(23, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1is4414", booleanOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(23, null, error);
			}
		}
		try {
			var result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static InputStream openStream(Object value) {
		var linked = CallLinkage.cells.get(24);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-q95rut", inputStreamOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(24, null, error);
			}
		}
		try {
			var result = (InputStream)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType inputStreamOfObject() {
		return MethodType.methodType(InputStream.class, new Class<?>[]{Object.class});
	}

	/**
	 * releaseValue, closeValue, flushValue, stopValue and invokeVoidWithObject all use one name
	 * string and one type helper, with cells 25, 26, 41, 43 and 9.
	 */
	private static void releaseValue(Object value) {
		var linked = CallLinkage.cells.get(25);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(25, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(25, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void closeValue(Object value) {
		var linked = CallLinkage.cells.get(26);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(26, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(26, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * index must remain a primitive int to match int.class in stringOfObjectInt(). Passing an
	 * Integer would change the call type.
	 */
	private static String formatAt(Object value, int index) {
		var linked = CallLinkage.cells.get(27);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-13v5ruu", stringOfObjectInt()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(27, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value, index);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType stringOfObjectInt() {
		return MethodType.methodType(String.class, new Class<?>[]{Object.class, int.class});
	}

	/**
	 * measureInt and countValue share a name string and intOfObject(), and use cells 28 and 31.
	 */
	private static int measureInt(Object value) {
		var linked = CallLinkage.cells.get(28);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(28, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s3ts0k", intOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(28, null, error);
			}
		}
		try {
			var result = (int)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType intOfObject() {
		return MethodType.methodType(int.class, new Class<?>[]{Object.class});
	}

	/**
	 * from and to must remain char to match the two char.class parameters.
	 */
	private static String replaceChar(Object value, char from, char to) {
		var linked = CallLinkage.cells.get(29);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(29, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-folrv8", stringOfObjectChars()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(29, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value, from, to);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType stringOfObjectChars() {
		return MethodType.methodType(String.class, new Class<?>[]{Object.class, char.class, char.class});
	}

	/**
	 * begin and end are passed through unchanged as int. This method does no range check on them.
	 */
	private static String sliceText(Object value, int begin, int end) {
		var linked = CallLinkage.cells.get(30);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(30, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nb040p", stringOfObjectInts()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(30, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value, begin, end);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType stringOfObjectInts() {
		return MethodType.methodType(String.class, new Class<?>[]{Object.class, int.class, int.class});
	}

	private static int countValue(Object value) {
		var linked = CallLinkage.cells.get(31);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(31, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s3ts0k", intOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(31, null, error);
			}
		}
		try {
			var result = (int)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * The result is cast to the javassist AttributeInfo class, which must be the same class as the
	 * return type in attributeOfTwoObjects().
	 */
	private static AttributeInfo findAttribute(Object owner, Object name) {
		var linked = CallLinkage.cells.get(32);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(32, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "u9c40n", attributeOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(32, null, error);
			}
		}
		try {
			var result = (AttributeInfo)((CallSite)linked.get()).getTarget().invokeExact(owner, name);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType attributeOfTwoObjects() {
		return MethodType.methodType(AttributeInfo.class, new Class<?>[]{Object.class, Object.class});
	}

	private static Object resolveObject(Object value) {
		var linked = CallLinkage.cells.get(33);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(33, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r6rrva", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(33, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static String describeValue(Object value) {
		var linked = CallLinkage.cells.get(34);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(34, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ggbolk", stringOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(34, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * fetchValue and wrapValue share a name string and objectOfObject(), with cells 35 and 39.
	 */
	private static Object fetchValue(Object value) {
		var linked = CallLinkage.cells.get(35);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(35, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1oprrv3", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(35, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * The raw Class cast matches Class.class in classOfTwoObjects(). Generic type arguments are
	 * erased and do not affect the exact type.
	 */
	private static Class loadClassFor(Object owner, Object name) {
		var linked = CallLinkage.cells.get(36);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(36, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j91olm", classOfTwoObjects()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(36, null, error);
			}
		}
		try {
			var result = (Class)((CallSite)linked.get()).getTarget().invokeExact(owner, name);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static MethodType classOfTwoObjects() {
		return MethodType.methodType(Class.class, new Class<?>[]{Object.class, Object.class});
	}

	private static String nameOf(Object value) {
		var linked = CallLinkage.cells.get(37);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(37, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "16qc7ab", stringOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(37, null, error);
			}
		}
		try {
			var result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static Object unwrapValue(Object value) {
		var linked = CallLinkage.cells.get(38);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(38, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-jijojv", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(38, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static Object wrapValue(Object value) {
		var linked = CallLinkage.cells.get(39);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(39, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1oprrv3", objectOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(39, null, error);
			}
		}
		try {
			var result = (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
			return result;
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	/**
	 * disposeValue and finishValue share a name string and type, with cells 40 and 42.
	 */
	private static void disposeValue(Object value) {
		var linked = CallLinkage.cells.get(40);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(40, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11pjok0", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(40, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void flushValue(Object value) {
		var linked = CallLinkage.cells.get(41);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(41, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(41, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void finishValue(Object value) {
		var linked = CallLinkage.cells.get(42);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(42, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11pjok0", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(42, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

	private static void stopValue(Object value) {
		var linked = CallLinkage.cells.get(43);
		if (linked == null) {
			try {
				linked = CallLinkage.keep(43, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6m1s0j", voidOfObject()), null);
			} catch (LinkageError error) {
				linked = CallLinkage.keep(43, null, error);
			}
		}
		try {
			((CallSite)linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallLinkage.pass(thrown);
		}
	}

}
