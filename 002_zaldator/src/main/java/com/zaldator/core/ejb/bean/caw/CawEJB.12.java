package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.CawLocal;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * Container-managed singleton exposing CawLocal to local callers. The dispatch methods are static
 * and read their sites from CallSiteCell.cells, so linked sites are not tied to the bean instance
 * and are shared by every caller of this class.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

	// Each dispatch method links its call site on first use and caches either the site or the linkage error in its cell.
	private static void dispatch331(Object p1) {
		// The cell key is always one above the number in the method name: dispatch331 uses key
		// 332, and dispatch367 uses key 368. Each method owns exactly one key. A copied method
		// needs a fresh key, or it will pick up another method's linked site, together with that
		// site's name and type.
		CallSiteCell siteCell = CallSiteCell.cells.get(332);
		// Linking happens only when no cell is found under the key. If two threads both find null,
		// each links and calls keep, and each then invokes through the cell that keep returned to
		// it.
		if (siteCell == null) {
			try {
				// The MethodType given here fixes the call shape for this key. The invokeExact
				// below must be called with exactly these types, here one Object and a void
				// result. Otherwise the call throws WrongMethodTypeException.
				siteCell = CallSiteCell.keep(332, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				// Only LinkageError is caught. Any other exception from site or bootstrapHandle
				// leaves the method at once and keeps no cell for this key.
				siteCell = CallSiteCell.keep(332, null, error);
			}
		}
		// get() sits inside the try, so anything it throws goes through pass, as does anything
		// thrown by the target.
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			// pass hands back the throwable to raise. Using throw, rather than a plain call, ends
			// this path, so the non-void methods need no return value after the catch.
			throw CallSiteCell.pass(throwable);
		}
	}

	/**
	 * This method has the same name and type as dispatch335, dispatch338 and dispatch341, but
	 * keeps its own key. Each of them therefore links and caches a separate site.
	 */
	private static void dispatch332(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(333);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(333, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", voidOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(333, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch333(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(334);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(334, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(334, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch334(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(335);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(335, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(335, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch335(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(336);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(336, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", voidOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(336, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch336(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(337);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(337, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(337, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch337(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(338);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(338, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(338, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch338(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(339);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(339, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", voidOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(339, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch339(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(340);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(340, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(340, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch340(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(341);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(341, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(341, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch341(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(342);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(342, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", voidOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(342, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch342(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(343);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(343, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(343, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch343(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(344);
		if (siteCell == null) {
			try {
				// Unlike the neighbouring one-argument void methods, this one links under its own
				// name while using the same type.
				siteCell = CallSiteCell.keep(344, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(344, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch344(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(345);
		if (siteCell == null) {
			try {
				// No other method here links a two-Object call that returns String.
				siteCell = CallSiteCell.keep(345, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1un769n", stringOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(345, null, error);
			}
		}
		try {
			// The String cast is part of the exact call type, not a conversion. It must match the
			// String return of stringOfTwoObjectsType, or invokeExact rejects the call.
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static boolean dispatch345(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(346);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(346, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", booleanOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(346, null, error);
			}
		}
		try {
			// The cast must stay primitive boolean to match booleanOfObjectType. A Boolean cast
			// would change the call type and fail the exact match.
			return (boolean) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch346(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(347);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(347, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(347, null, error);
			}
		}
		try {
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch347(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(348);
		if (siteCell == null) {
			try {
				// The StringBuilder methods (dispatch347 through dispatch363, thirteen in all)
				// link the same name and type under thirteen separate keys. A change to the type
				// here must be made to all of them.
				siteCell = CallSiteCell.keep(348, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(348, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch348(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(349);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(349, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(349, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch349(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(350);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(350, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(350, null, error);
			}
		}
		try {
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch350(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(351);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(351, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(351, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch351(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(352);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(352, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(352, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch352(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(353);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(353, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(353, null, error);
			}
		}
		try {
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch353(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(354);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(354, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(354, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch354(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(355);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(355, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(355, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static SqlTable dispatch355(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(356);
		if (siteCell == null) {
			try {
				// This is the only method that links a call returning SqlTable. The cast must stay
				// SqlTable to match tableOfTwoObjectsType.
				siteCell = CallSiteCell.keep(356, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1mk36e3", tableOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(356, null, error);
			}
		}
		try {
			return (SqlTable) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch356(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(357);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(357, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(357, null, error);
			}
		}
		try {
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch357(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(358);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(358, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(358, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch358(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(359);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(359, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(359, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch359(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(360);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(360, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(360, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch360(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(361);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(361, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(361, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch361(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(362);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(362, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(362, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch362(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(363);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(363, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(363, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch363(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(364);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(364, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(364, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static int dispatch364(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(365);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(365, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", intOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(365, null, error);
			}
		}
		try {
			// The cast must stay primitive int to match intOfObjectType. Widening it to long or
			// boxing it to Integer would break the exact match.
			return (int) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	/**
	 * Returns a raw Iterator. Nothing here checks the type of the elements it yields.
	 */
	private static Iterator dispatch365(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(366);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(366, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ct6pmi", iteratorOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(366, null, error);
			}
		}
		try {
			return (Iterator) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	/**
	 * Builds the type for one Object argument and an Iterator result, which dispatch365 links
	 * with. The Iterator cast in dispatch365 must keep this exact return type.
	 */
	private static MethodType iteratorOfObjectType() {
		Class<?>[] parameters = {Object.class};
		return MethodType.methodType(Iterator.class, parameters);
	}

	private static int dispatch366(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(367);
		if (siteCell == null) {
			try {
				// This method has the same type as dispatch364 but links a different name, so the
				// two are not interchangeable.
				siteCell = CallSiteCell.keep(367, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "8aqph0", intOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(367, null, error);
			}
		}
		try {
			return (int) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static boolean dispatch367(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(368);
		if (siteCell == null) {
			try {
				// This is the only method that links a two-Object call returning boolean. The
				// primitive cast must match booleanOfTwoObjectsType.
				siteCell = CallSiteCell.keep(368, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ljepmh", booleanOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(368, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}
}
