package com.zaldator.core.share.meta.search;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.Map;

// Call-site wrapper methods that link each dynamic call once and route it through a cached linkage cell.
public class StSearchInfo implements Serializable {

	/**
	 * Each wrapper reads the slot one above its own suffix, so linkString248 uses slot 249 and
	 * linkVoid286 uses slot 287. Every wrapper has its own slot even when the name and type match
	 * another wrapper's, so renumbering one without the others makes two wrappers share a linkage.
	 */
	private static String linkString248(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(249);
		// The null check is not locked, so concurrent first calls may each build a site. Each
		// caller then uses whatever cell its own keep call returns.
		if (cell == null) {
			try {
				// MethodHandles.lookup() is evaluated inside this class, so the site is resolved
				// with this class's access rights. Moving the wrapper into another class changes
				// what the site can reach.
				cell = CallSiteLinkage.keep(249, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", typeToString()), null);
			} catch (LinkageError error) {
				// Only a LinkageError thrown by site is caught here. It is passed to keep in place
				// of a site under the same slot, so a failed link occupies the slot a successful
				// one would have. Any other exception from site propagates and nothing is kept.
				cell = CallSiteLinkage.keep(249, null, error);
			}
		}
		try {
			// invokeExact matches the call shape exactly, with no conversions. This line's shape
			// is (Object)String, so the target must have exactly that type. A String return cast
			// on a target typed to return Object fails at the call and is not converted.
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			// invokeExact declares Throwable, so every failure of the target lands here. The
			// result of pass is thrown, which ends this path and keeps a throws clause off the
			// signature.
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString249(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(250);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(250, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(250, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static Map linkMap250(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(251);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(251, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", typeToMap()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(251, null, error);
			}
		}
		try {
			// The raw Map cast is part of the exact call type. A target returning HashMap or
			// Object would not match.
			return (Map)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean251(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(252);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(252, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "e3t5ad", typeToBoolean()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(252, null, error);
			}
		}
		try {
			// The boolean cast fixes a primitive return. A target returning Boolean does not
			// match, because invokeExact does no unboxing.
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean252(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(253);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(253, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", typeToBoolean()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(253, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString253(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(254);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(254, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(254, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean254(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(255);
		if (cell == null) {
			try {
				// The name and the typeToBooleanPair shape here also appear in slots 259 and 266.
				// Each slot links its own site, so a change to one does not carry over to the
				// others.
				cell = CallSiteLinkage.keep(255, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(255, null, error);
			}
		}
		try {
			// Both arguments stay typed Object at this call, so the target's two parameters must
			// be exactly Object, not narrower types.
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString255(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(256);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(256, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5ur5t5", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(256, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	/**
	 * The second parameter is a primitive int. Passing an Integer here, or giving the target an
	 * Integer parameter, breaks the exact (Object, int)String match.
	 */
	private static String linkString256(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(257);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(257, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", typeToStringInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(257, null, error);
			}
		}
		try {
			// The argument order x, y must match the target's parameter order, because invokeExact
			// does not reorder or convert arguments.
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt257(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(258);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(258, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", typeToInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(258, null, error);
			}
		}
		try {
			// The int cast fixes a primitive int return. A target returning long, Integer or
			// Object would not match.
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean258(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(259);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(259, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(259, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString259(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(260);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(260, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5ur5t5", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(260, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString260(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(261);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(261, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", typeToStringInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(261, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt261(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(262);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(262, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", typeToInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(262, null, error);
			}
		}
		try {
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean262(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(263);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(263, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", typeToBoolean()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(263, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static Object linkObject263(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(264);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(264, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "hvn5vo", typeToObject()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(264, null, error);
			}
		}
		try {
			// The (Object) cast gives the call an Object return. Leaving it out yields the same
			// type, but any narrower cast changes the call type and would no longer match a target
			// that returns Object.
			return (Object)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString264(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(265);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(265, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(265, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean265(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(266);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(266, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(266, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean266(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(267);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(267, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(267, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	/**
	 * Both int parameters are passed unboxed in this order. The same name and shape are linked
	 * again separately in slot 277.
	 */
	private static String linkString267(Object x, int y, int z) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(268);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(268, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", typeToStringIntInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(268, null, error);
			}
		}
		try {
			// The call shape is (Object, int, int)String, so the target must take exactly one
			// Object followed by two ints.
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y, z);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt268(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(269);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(269, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", typeToInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(269, null, error);
			}
		}
		try {
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid269(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(270);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(270, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nd8ns8", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(270, null, error);
			}
		}
		// With no cast and the result unused, the call's return type is void. The target must
		// therefore return void, and a target that returns a value does not match.
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid270(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(271);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(271, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mhansb", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(271, null, error);
			}
		}
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString271(Object x, Object y, Object z) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(272);
		if (cell == null) {
			try {
				// The three Object arguments make the exact shape (Object, Object, Object)String
				// for this slot.
				cell = CallSiteLinkage.keep(272, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g0p55p", typeToStringTriple()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(272, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y, z);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString272(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(273);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(273, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(273, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static StringBuilder linkStringBuilder273(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(274);
		if (cell == null) {
			try {
				// Slots 274 and 275 link the same name with the same shape, but each slot is
				// resolved and kept on its own.
				cell = CallSiteLinkage.keep(274, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", typeToStringBuilder()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(274, null, error);
			}
		}
		try {
			// The StringBuilder cast fixes the exact return type. A target declared to return
			// CharSequence or Object fails the match.
			return (StringBuilder)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static StringBuilder linkStringBuilder274(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(275);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(275, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", typeToStringBuilder()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(275, null, error);
			}
		}
		try {
			return (StringBuilder)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt275(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(276);
		if (cell == null) {
			try {
				// The same typeToIntPair shape is linked under another name in slots 278 and 280.
				// The shape alone does not choose the target; the name passed with it does as
				// well.
				cell = CallSiteLinkage.keep(276, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeToIntPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(276, null, error);
			}
		}
		try {
			// The call type is (Object, int)int, with a primitive argument and a primitive return.
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString276(Object x, int y, int z) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(277);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(277, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", typeToStringIntInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(277, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y, z);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt277(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(278);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(278, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", typeToIntPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(278, null, error);
			}
		}
		try {
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString278(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(279);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(279, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", typeToStringInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(279, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt279(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(280);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(280, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", typeToIntPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(280, null, error);
			}
		}
		try {
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString280(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(281);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(281, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(281, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static StInfo linkStInfo281(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(282);
		if (cell == null) {
			try {
				// The StInfo cast is part of the exact type, so the target must return StInfo
				// itself, not a supertype.
				cell = CallSiteLinkage.keep(282, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", typeToStInfo()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(282, null, error);
			}
		}
		try {
			return (StInfo)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static Map linkMap282(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(283);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(283, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", typeToMap()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(283, null, error);
			}
		}
		try {
			return (Map)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid283(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(284);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(284, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nd8ns8", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(284, null, error);
			}
		}
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean284(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(285);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(285, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(285, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid285(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(286);
		if (cell == null) {
			try {
				// The same name and void shape are linked in slots 271, 286 and 287. A change to
				// the name must be repeated in each slot that is meant to keep reaching the same
				// target.
				cell = CallSiteLinkage.keep(286, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mhansb", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(286, null, error);
			}
		}
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid286(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(287);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(287, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mhansb", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(287, null, error);
			}
		}
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
}
