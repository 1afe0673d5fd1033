/*
 * Holds a report format's code, description, remark, package name, expired flag and a map of jrxml
 * entries. Every getter and setter goes through MemberAccess with a fixed integer key for its
 * field. addJrxml gets its map key from a method handle built on first use: bootstrapHandle finds
 * NK, and Linkage.site runs NK to make a call site. Linkage keeps either the built result or the
 * linkage error in one of two cells, so later calls reuse it and a failed link fails the same way
 * each time.
 */
package com.zaldator.core.share.meta.pr;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Field reads and writes are routed through MemberAccess by numeric member key.
public class CawReportFormat implements Serializable {
	private static final long serialVersionUID = -5738398423331432873L;
	private String code = "";
	private String description = "";
	private String remark = "";
	private String packageName = "";
	private boolean expired = false;
	/**
	 * Starts empty rather than null, so addJrxml can put into it on a fresh instance.
	 */
	private Map<String, CawReportJrxml> jrxml = new HashMap<>();

	public String getCode() {
		return (String) MemberAccess.get(this, -1990653021);
	}

	public void setCode(String code) {
		try {
			MemberAccess.set(this, -1990653021, code);
		} catch (Throwable thrown) {
			// rethrow never returns; the throw only tells the compiler that the method ends here.
			throw rethrow(thrown);
		}
	}

	public String getDescription() {
		return (String) MemberAccess.get(this, -430765150);
	}

	public void setDescription(String description) {
		try {
			MemberAccess.set(this, -430765150, description);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public String getRemark() {
		return (String) MemberAccess.get(this, -926020703);
	}

	public void setRemark(String remark) {
		try {
			MemberAccess.set(this, -926020703, remark);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public String getPackageName() {
		return (String) MemberAccess.get(this, 1112279976);
	}

	public void setPackageName(String packageName) {
		try {
			MemberAccess.set(this, 1112279976, packageName);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public Map<String, CawReportJrxml> getJrxml() {
		return (Map) MemberAccess.get(this, -1635054681);
	}

	public void setJrxml(Map<String, CawReportJrxml> map) {
		try {
			MemberAccess.set(this, -1635054681, map);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * A null argument is ignored; an entry whose key equals an existing one replaces it, as
	 * Map.put does.
	 */
	public void addJrxml(CawReportJrxml jrxml) {
		if (jrxml != null) {
			((Map) MemberAccess.get(this, -1635054681)).put(jrxmlKey(jrxml), jrxml);
		}
	}

	public boolean isExpired() {
		// The result is cast to Boolean and unboxed, so the stored value has to be a non-null
		// Boolean.
		return (Boolean) MemberAccess.get(this, -61797467);
	}

	public void setExpired(boolean expired) {
		try {
			MemberAccess.set(this, -61797467, expired);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Bootstrap: the call-site name is a base-32 member key resolved to the target method.
	private static Object NK(Object lookup, Object name, Object type) {
		try {
			if (false) {
				throw (ClassNotFoundException) null;
			}
			// The name is read as a base-32 integer and resolved to a reflected method, which is
			// adapted to the call-site type so it can be invoked exactly.
			return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(MemberAccess.resolve(Integer.valueOf((String) name, 32)))
					.asType((MethodType) type));
		} catch (ClassNotFoundException | IllegalAccessException e) {
			throw new BootstrapMethodError(e);
		}
	}

	/**
	 * Throws the given throwable as it is, checked or not, without wrapping it.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static String jrxmlKey(Object target) {
		// Cell 0 holds the key call site; a LinkageError from building it is stored too, so every
		// later call rethrows that same error.
		Linkage linked = Linkage.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-msbt2q", keyType()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(0, null, error);
			}
		}
		try {
			// invokeExact needs the exact type (Object)String, which keyType supplies; this call
			// matches it by passing an Object and casting the result to String.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static MethodHandle bootstrapHandle() {
		// Cell 1 caches the handle to NK, whose type bootstrapType gives as three Objects
		// returning Object.
		Linkage linked = Linkage.cells.get(1);
		if (linked == null) {
			try {
				linked = Linkage.keep(1, MethodHandles.lookup().findStatic(CawReportFormat.class, "NK", bootstrapType()),
						null);
			} catch (ReflectiveOperationException error) {
				// Reflective failures are turned into the matching LinkageError so they can be
				// cached and rethrown like the others.
				linked = Linkage.keep(1, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = {Object.class, Object.class, Object.class};
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType keyType() {
		Class<?>[] parameters = {Object.class};
		return MethodType.methodType(String.class, parameters);
	}

	private static final class Linkage {
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static Linkage keep(int cell, Object value, LinkageError error) {
			// Only the first value stored in a cell is kept; a thread that loses the race gets the
			// winner's Linkage back.
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				// arguments[2] is the expected MethodType; a site whose target has a different
				// type is rejected.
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
				// The bootstrap must take at least two parameters with a Lookup first; its result
				// is then cast to the class given as arguments[2].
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

		static LinkageError failure(ReflectiveOperationException thrown) {
			// For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError
			// caused by that exception; a cause that is already a LinkageError is returned as it
			// is.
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
		 * Lets failures from the invoked key handle pass up unwrapped.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
