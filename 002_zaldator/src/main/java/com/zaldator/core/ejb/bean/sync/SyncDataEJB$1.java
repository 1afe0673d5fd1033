/*
 * Fills a static int table that gives switch case numbers 1 to 4 for four DbType constants. The
 * array is sized by the length of a DbType[] from site$0. The array and the constants are stored
 * and read through MemberAccessor under integer keys, and each constant's array position comes
 * from a method reached through site$1 to site$4. Each site is linked once through the bootstrap
 * XY, and its outcome, success or error, is kept in a Linkage$ slot.
 */
package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.ds.DbType;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Switch map over DbType; the enum values and ordinals are resolved through dynamically linked call sites.
class SyncDataEJB$1 {
	static int[] $SwitchMap$com$zaldator$core$share$ds$DbType;

	static {
		// Every position that site$1 to site$4 return later must be below this length.
		MemberAccessor.setStaticValue(-549478335, new int[((DbType[]) site$0()).length]);
		// Each assignment has its own try, so a NoSuchFieldError leaves that slot at 0 and the
		// remaining cases are still set.
		try {
			((int[]) MemberAccessor.getStaticValue(-549478335))[site$1((DbType) MemberAccessor.getStaticValue(490053696))] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			((int[]) MemberAccessor.getStaticValue(-549478335))[site$2((DbType) MemberAccessor.getStaticValue(1363976262))] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			((int[]) MemberAccessor.getStaticValue(-549478335))[site$3((DbType) MemberAccessor.getStaticValue(996581445))] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			((int[]) MemberAccessor.getStaticValue(-549478335))[site$4((DbType) MemberAccessor.getStaticValue(-1348951996))] = 4;
		} catch (NoSuchFieldError e) {}
	}

	/**
	 * Bootstrap for every site. It parses the call-site name as a base-32 integer ("10" would give
	 * 32) and gets a Method from MemberAccessor.resolveMethod. It then unreflects that Method with
	 * the caller's lookup, adapts it to the requested type and fixes it in a ConstantCallSite.
	 * Lookup failures become BootstrapMethodError.
	 */
	private static Object XY(Object lookup, Object name, Object type) {
		try {
			if (false) {
				throw (ClassNotFoundException) null;
			}
			return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(MemberAccessor.resolveMethod(Integer.valueOf((String) name, 32)))
					.asType((MethodType) type));
		} catch (ClassNotFoundException | IllegalAccessException e) {
			throw new BootstrapMethodError(e);
		}
	}

	/**
	 * Slot 0 is linked on first call. A LinkageError is cached too, so later calls rethrow the
	 * same error from get() instead of linking again.
	 */
	private static Object site$0() {
		Linkage$ linked = Linkage$.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage$.keep(0, Linkage$.site(handle$0(), MethodHandles.lookup(), "e0v822", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage$.keep(0, null, error);
			}
		}
		try {
			// invokeExact needs the call type to be exactly ()Object, which site() has already
			// checked against the target.
			return (Object) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw Linkage$.pass(thrown);
		}
	}

	/**
	 * Slot 1 caches the handle to XY. Reflective failures are turned into a LinkageError by
	 * failure() and cached like any other outcome.
	 */
	private static MethodHandle handle$0() {
		Linkage$ linked = Linkage$.cells.get(1);
		if (linked == null) {
			try {
				linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(SyncDataEJB$1.class, "XY", type$0()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage$.keep(1, null, Linkage$.failure(error));
			} catch (LinkageError error) {
				linked = Linkage$.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType type$0() {
		Class<?>[] parameters = {Object.class, Object.class, Object.class};
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType type$1() {
		Class<?>[] parameters = {};
		return MethodType.methodType(Object.class, parameters);
	}

	/**
	 * Same pattern as site$0, using slot 2 and type (Object)int. site$2 to site$4 repeat it with
	 * slots 3 to 5, so each site links on its own even though all share one name.
	 */
	private static int site$1(Object p0) {
		Linkage$ linked = Linkage$.cells.get(2);
		if (linked == null) {
			try {
				linked = Linkage$.keep(2, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j6unu1", type$2()), null);
			} catch (LinkageError error) {
				linked = Linkage$.keep(2, null, error);
			}
		}
		try {
			// The int cast keeps the call type exactly (Object)int, as invokeExact requires.
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage$.pass(thrown);
		}
	}

	private static MethodType type$2() {
		Class<?>[] parameters = {Object.class};
		return MethodType.methodType(int.class, parameters);
	}

	private static int site$2(Object p0) {
		Linkage$ linked = Linkage$.cells.get(3);
		if (linked == null) {
			try {
				linked = Linkage$.keep(3, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j6unu1", type$2()), null);
			} catch (LinkageError error) {
				linked = Linkage$.keep(3, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage$.pass(thrown);
		}
	}

	private static int site$3(Object p0) {
		Linkage$ linked = Linkage$.cells.get(4);
		if (linked == null) {
			try {
				linked = Linkage$.keep(4, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j6unu1", type$2()), null);
			} catch (LinkageError error) {
				linked = Linkage$.keep(4, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage$.pass(thrown);
		}
	}

	private static int site$4(Object p0) {
		Linkage$ linked = Linkage$.cells.get(5);
		if (linked == null) {
			try {
				linked = Linkage$.keep(5, Linkage$.site(handle$0(), MethodHandles.lookup(), "-j6unu1", type$2()), null);
			} catch (LinkageError error) {
				linked = Linkage$.keep(5, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw Linkage$.pass(thrown);
		}
	}

	/**
	 * One immutable outcome per slot: slot 0 for site$0, slot 1 for handle$0, and slots 2 to 5 for
	 * site$1 to site$4.
	 */
	private static final class Linkage$ {
		static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(6);
		final Object value;
		final LinkageError error;

		Linkage$(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static Linkage$ keep(int cell, Object value, LinkageError error) {
			// compareAndSet fills only an empty slot, so when threads link at the same time the
			// first outcome wins and all of them return it.
			cells.compareAndSet(cell, null, new Linkage$(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Calls the bootstrap with (lookup, name, type) and accepts only a CallSite whose target
		 * type equals the requested type. Errors pass through unchanged, and any other throwable
		 * is wrapped in BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Uses the cause directly when it is already a LinkageError. Otherwise it maps the
		 * exception kind to the matching error, defaulting to IncompatibleClassChangeError, and
		 * sets the cause to the original cause or, failing that, the exception itself. For
		 * example, a NoSuchMethodException with no cause becomes a NoSuchMethodError caused by
		 * that exception.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException) {
				error = new IllegalAccessError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(thrown.getMessage());
			}
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * Casting to the type parameter lets a checked throwable be thrown without a throws
		 * clause. The RuntimeException return type lets callers write throw pass(...), so the
		 * compiler treats that path as ending.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
