package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The container may pool many instances of this stateless bean, but every helper below is static,
 * so the cached cells are shared by all instances and by all threads calling through either local
 * interface.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

	// Each helper links its dynamic call site on first use and caches either the site or the
	// linkage error in the numbered cell, then invokes the site's target.
	private static StringBuffer bufferCallAt526(Object p0, Object p1) {
		// The cell number must be the same in this lookup and in both keep calls of one helper. A
		// helper copied without renumbering all three would be handed a site linked for another
		// helper's name and type.
		Linkage linked = Linkage.cells.get(526);
		if (linked == null) {
			try {
				// MethodHandles.lookup() is evaluated inside this class, so the bootstrap receives
				// a lookup with this class's private access. Moving the helper to another class
				// changes what the bootstrap can resolve.
				linked = Linkage.keep(526, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				// Only LinkageError is stored. Any other exception thrown while linking leaves
				// this helper uncaught, because the invocation try below has not been entered yet.
				linked = Linkage.keep(526, null, error);
			}
		}
		// Reading the cell and casting it to CallSite both happen inside this try. A failure from
		// get(), or a value of the wrong type in the cell, therefore also leaves through
		// Linkage.pass.
		try {
			// invokeExact needs the call's static type to equal the site's type exactly. Here that
			// means two Object arguments and a StringBuffer result, which bufferCallType() must
			// describe. A mismatch shows up only at run time, as WrongMethodTypeException.
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			// invokeExact declares Throwable, so everything is caught here. Writing throw before
			// Linkage.pass lets the compiler treat this path as ending, with no return value
			// needed.
			throw Linkage.pass(thrown);
		}
	}

	// This helper uses the same name and type as cell 526 but is linked in its own cell, so its
	// site and any stored error are independent of cell 526.
	private static StringBuffer bufferCallAt527(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(527);
		if (linked == null) {
			try {
				linked = Linkage.keep(527, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(527, null, error);
			}
		}
		try {
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuffer bufferCallAt528(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(528);
		if (linked == null) {
			try {
				linked = Linkage.keep(528, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(528, null, error);
			}
		}
		try {
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt529(Object p0) {
		Linkage linked = Linkage.cells.get(529);
		if (linked == null) {
			try {
				linked = Linkage.keep(529, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ed814", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(529, null, error);
			}
		}
		try {
			// The exact type here is one Object argument and a String result. stringCallType()
			// must match it; changing the cast or the parameter type fails only when called.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuffer bufferCallAt530(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(530);
		if (linked == null) {
			try {
				linked = Linkage.keep(530, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(530, null, error);
			}
		}
		try {
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuffer bufferCallAt531(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(531);
		if (linked == null) {
			try {
				linked = Linkage.keep(531, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(531, null, error);
			}
		}
		try {
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt532(Object p0) {
		Linkage linked = Linkage.cells.get(532);
		if (linked == null) {
			try {
				linked = Linkage.keep(532, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ob827", stringCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(532, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt533(Object p0) {
		Linkage linked = Linkage.cells.get(533);
		if (linked == null) {
			try {
				linked = Linkage.keep(533, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "chr813", stringCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(533, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	// The site for this helper is linked with testCallType() and must return a primitive boolean.
	private static boolean testCallAt534(Object p0) {
		Linkage linked = Linkage.cells.get(534);
		if (linked == null) {
			try {
				linked = Linkage.keep(534, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", testCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(534, null, error);
			}
		}
		try {
			// Casting to primitive boolean rather than Boolean makes the expected return type
			// boolean. A site returning a boxed value would not match.
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	// Cells 535, 542 and 555 use the same name and voidCallType(), but each one links and stores
	// its result separately.
	private static void voidCallAt535(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(535);
		if (linked == null) {
			try {
				linked = Linkage.keep(535, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(535, null, error);
			}
		}
		// Used as a statement, invokeExact is typed as returning void, so voidCallType() must have
		// a void return. A site that returns a value would not match.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt536(Object p0) {
		Linkage linked = Linkage.cells.get(536);
		if (linked == null) {
			try {
				linked = Linkage.keep(536, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(536, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	// The result type is StringBuilder, not StringBuffer. builderCallType() and bufferCallType()
	// are not interchangeable, even though both helpers take two Object arguments.
	private static StringBuilder builderCallAt537(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(537);
		if (linked == null) {
			try {
				linked = Linkage.keep(537, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(537, null, error);
			}
		}
		try {
			// The cast to StringBuilder is part of the exact type. Casting to StringBuffer or
			// Object here would no longer match the site.
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt538(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(538);
		if (linked == null) {
			try {
				linked = Linkage.keep(538, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(538, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt539(Object p0) {
		Linkage linked = Linkage.cells.get(539);
		if (linked == null) {
			try {
				linked = Linkage.keep(539, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(539, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	// The second parameter is a primitive boolean. Declaring it Boolean would change the exact
	// call type and break the match with flagCallType().
	private static void flagCallAt540(Object p0, boolean p1) {
		Linkage linked = Linkage.cells.get(540);
		if (linked == null) {
			try {
				linked = Linkage.keep(540, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", flagCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(540, null, error);
			}
		}
		// The call is typed as (Object, boolean) returning void. flagCallType() must describe
		// exactly that.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	// Two Object arguments with a primitive boolean result. biTestCallType() must describe exactly
	// that shape.
	private static boolean biTestCallAt541(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(541);
		if (linked == null) {
			try {
				linked = Linkage.keep(541, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", biTestCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(541, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static void voidCallAt542(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(542);
		if (linked == null) {
			try {
				linked = Linkage.keep(542, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(542, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt543(Object p0) {
		Linkage linked = Linkage.cells.get(543);
		if (linked == null) {
			try {
				linked = Linkage.keep(543, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(543, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt544(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(544);
		if (linked == null) {
			try {
				linked = Linkage.keep(544, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(544, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt545(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(545);
		if (linked == null) {
			try {
				linked = Linkage.keep(545, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(545, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt546(Object p0) {
		Linkage linked = Linkage.cells.get(546);
		if (linked == null) {
			try {
				linked = Linkage.keep(546, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(546, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static void flagCallAt547(Object p0, boolean p1) {
		Linkage linked = Linkage.cells.get(547);
		if (linked == null) {
			try {
				linked = Linkage.keep(547, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", flagCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(547, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	// This is the only helper taking three arguments. triStringCallType() must list three Object
	// parameters and a String result.
	private static String triStringCallAt548(Object p0, Object p1, Object p2) {
		Linkage linked = Linkage.cells.get(548);
		if (linked == null) {
			try {
				linked = Linkage.keep(548, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", triStringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(548, null, error);
			}
		}
		try {
			// The argument count and order passed here must follow triStringCallType(). Dropping
			// or reordering an argument fails at run time, not at compile time.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt549(Object p0) {
		Linkage linked = Linkage.cells.get(549);
		if (linked == null) {
			try {
				linked = Linkage.keep(549, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(549, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt550(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(550);
		if (linked == null) {
			try {
				linked = Linkage.keep(550, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(550, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt551(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(551);
		if (linked == null) {
			try {
				linked = Linkage.keep(551, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(551, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt552(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(552);
		if (linked == null) {
			try {
				linked = Linkage.keep(552, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(552, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt553(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(553);
		if (linked == null) {
			try {
				linked = Linkage.keep(553, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(553, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt554(Object p0) {
		Linkage linked = Linkage.cells.get(554);
		if (linked == null) {
			try {
				linked = Linkage.keep(554, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "197h81a", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(554, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static void voidCallAt555(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(555);
		if (linked == null) {
			try {
				linked = Linkage.keep(555, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(555, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt556(Object p0) {
		Linkage linked = Linkage.cells.get(556);
		if (linked == null) {
			try {
				linked = Linkage.keep(556, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(556, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt557(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(557);
		if (linked == null) {
			try {
				linked = Linkage.keep(557, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(557, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt558(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(558);
		if (linked == null) {
			try {
				linked = Linkage.keep(558, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(558, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt559(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(559);
		if (linked == null) {
			try {
				linked = Linkage.keep(559, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(559, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt560(Object p0, Object p1) {
		Linkage linked = Linkage.cells.get(560);
		if (linked == null) {
			try {
				linked = Linkage.keep(560, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(560, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String stringCallAt561(Object p0) {
		Linkage linked = Linkage.cells.get(561);
		if (linked == null) {
			try {
				linked = Linkage.keep(561, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(561, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static void flagCallAt562(Object p0, boolean p1) {
		Linkage linked = Linkage.cells.get(562);
		if (linked == null) {
			try {
				linked = Linkage.keep(562, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", flagCallType()),
						null);
			} catch (LinkageError error) {
				linked = Linkage.keep(562, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}
}
