package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.localinterface.CawLocal;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * Container-managed singleton, exposed only through CawLocal. The helpers below are static, and
 * their linked sites live in CallSiteCell.cells, so they are shared by every caller of this bean.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

	// Each helper links its call site once, caches it (or the linkage error) under a fixed index,
	// and then invokes the cached target.
	private static String callString368(Object first, int second, Object third) {
		// Each helper uses a cell index one above the number in its own name, so 368 uses 369, and
		// the indices run from 369 to 403 without gaps. Two helpers must never share an index. If
		// they did, one could be handed a site whose target has the other's type, and invokeExact
		// would reject it.
		CallSiteCell linked = CallSiteCell.cells.get(369);
		if (linked == null) {
			try {
				// MethodHandles.lookup() is evaluated inside this class, so the lookup carries
				// CawEJB's access rights. Moving a helper into another class changes what the
				// bootstrap can reach.
				linked = CallSiteCell.keep(369,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", typeObjIntObjToString()),
						null);
			} catch (LinkageError error) {
				// Only a LinkageError is kept. Any other exception from site() leaves no cell
				// behind, so the next call tries to link again.
				linked = CallSiteCell.keep(369, null, error);
			}
		}
		try {
			// invokeExact needs an exact type match. The static argument types (Object, int,
			// Object) and the (String) cast must equal the MethodType handed to site(). Passing an
			// Integer instead of an int, or casting the result to Object, throws
			// WrongMethodTypeException at the call, not at compile time.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			// invokeExact declares Throwable, so this catch is required for the method to compile.
			// Writing throw in front of pass() tells the compiler this path ends, whatever pass()
			// does with the throwable.
			throw CallSiteCell.pass(thrown);
		}
	}

	private static boolean callBoolean369(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(370);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(370,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ljepmh", typeObjObjToBoolean()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(370, null, error);
			}
		}
		try {
			// The cast must be to primitive boolean. Casting to Boolean changes the return type
			// invokeExact expects, and the call fails.
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * This has the same name string and type as callString368, but it keeps its own cell (371).
	 * Identical call sites are still linked separately.
	 */
	private static String callString370(Object first, int second, Object third) {
		CallSiteCell linked = CallSiteCell.cells.get(371);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(371,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", typeObjIntObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(371, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static boolean callBoolean371(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(372);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(372,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ljepmh", typeObjObjToBoolean()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(372, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString372(Object first, int second, Object third) {
		CallSiteCell linked = CallSiteCell.cells.get(373);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(373,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", typeObjIntObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(373, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static int callInt373(Object first, Object second, boolean third) {
		CallSiteCell linked = CallSiteCell.cells.get(374);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(374,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", typeObjObjBooleanToInt()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(374, null, error);
			}
		}
		try {
			// Both the int return and the boolean third argument must stay primitive to match
			// typeObjObjBooleanToInt exactly.
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString374(Object value) {
		CallSiteCell linked = CallSiteCell.cells.get(375);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(375,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", typeObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(375, null, error);
			}
		}
		try {
			// A single Object argument and a String result must match typeObjToString exactly. The
			// same shape is repeated in callString381, 387 and 396, each with its own cell.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder375(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(376);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(376,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(376, null, error);
			}
		}
		try {
			// The result must be cast to exactly StringBuilder. A wider cast such as CharSequence
			// no longer matches the linked type.
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder376(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(377);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(377,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(377, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder377(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(378);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(378,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(378, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder378(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(379);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(379,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(379, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder379(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(380);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(380,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(380, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Same name and type as callInt373, but linked separately under cell 381.
	 */
	private static int callInt380(Object first, Object second, boolean third) {
		CallSiteCell linked = CallSiteCell.cells.get(381);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(381,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", typeObjObjBooleanToInt()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(381, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString381(Object value) {
		CallSiteCell linked = CallSiteCell.cells.get(382);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(382,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", typeObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(382, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder382(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(383);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(383,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(383, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder383(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(384);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(384,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(384, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder384(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(385);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(385,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(385, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder385(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(386);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(386,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(386, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder386(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(387);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(387,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(387, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString387(Object value) {
		CallSiteCell linked = CallSiteCell.cells.get(388);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(388,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", typeObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(388, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder388(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(389);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(389,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(389, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder389(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(390);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(390,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(390, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder390(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(391);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(391,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(391, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder391(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(392);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(392,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(392, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Cell 393 belongs only to this no-argument helper.
	 */
	private static String callString392() {
		CallSiteCell linked = CallSiteCell.cells.get(393);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(393,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-bf568f", typeNoArgsToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(393, null, error);
			}
		}
		try {
			// An empty argument list matches only a type with no parameters, as built by
			// typeNoArgsToString.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString393(Object first, int second, int third) {
		CallSiteCell linked = CallSiteCell.cells.get(394);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(394,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-snn64p", typeObjIntIntToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(394, null, error);
			}
		}
		try {
			// The arguments (Object, int, int) and the String result line up with
			// typeObjIntIntToString below.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Integer.TYPE is the primitive int class, not Integer, so this yields the type
	 * (Object,int,int)String. Swapping in Integer.class would no longer match callString393's int
	 * arguments under invokeExact.
	 */
	private static MethodType typeObjIntIntToString() {
		Class<?> parameters[] = {Object.class, Integer.TYPE, Integer.TYPE};
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * This takes a primitive double. Changing the parameter to Double would make invokeExact see a
	 * different type from typeDoubleToString.
	 */
	private static String callString394(double number) {
		CallSiteCell linked = CallSiteCell.cells.get(395);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(395,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1md5658", typeDoubleToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(395, null, error);
			}
		}
		try {
			// number is already a primitive double here, so an int or float passed by a caller is
			// widened before this line and still matches typeDoubleToString.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(number);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Double.TYPE is primitive double, so this yields the type (double)String that callString394
	 * invokes with.
	 */
	private static MethodType typeDoubleToString() {
		Class<?> parameters[] = {Double.TYPE};
		return MethodType.methodType(String.class, parameters);
	}

	private static int callInt395(Object first, Object second, boolean third) {
		CallSiteCell linked = CallSiteCell.cells.get(396);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(396,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", typeObjObjBooleanToInt()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(396, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString396(Object value) {
		CallSiteCell linked = CallSiteCell.cells.get(397);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(397,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", typeObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(397, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder397(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(398);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(398,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(398, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder398(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(399);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(399,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(399, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder399(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(400);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(400,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(400, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder400(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(401);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(401,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(401, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder401(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(402);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(402,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(402, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Cell 403 is the highest index used by these helpers.
	 */
	private static int callInt402(Object first, Object second, boolean third) {
		CallSiteCell linked = CallSiteCell.cells.get(403);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(403,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", typeObjObjBooleanToInt()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(403, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}
}
