/*
 * Pairs a parsed DOM Document with the URI it came from. The getters ask ReflectionBridge for each
 * value by integer key, and toString reads the same key as getSourceURI. uriText then links a call
 * site once by calling the bootstrap method IN through a method handle. CallLinkage keeps that
 * call site and the handle in two atomic cells. Each cell holds either the value or the
 * LinkageError raised while building it.
 */
package com.zaldator.core.server.config;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URI;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.w3c.dom.Document;

/**
 * Pairs a parsed DOM document with its source URI. The getters read through ReflectionBridge by
 * numeric key instead of the fields.
 */
public class DocumentInfo {
	private Document document;
	private URI sourceURI;

	public DocumentInfo(Document document, URI sourceURI) {
		this.document = document;
		this.sourceURI = sourceURI;
	}

	public Document getDocument() {
		return (Document) ReflectionBridge.getField(this, 343022927);
	}

	public URI getSourceURI() {
		return (URI) ReflectionBridge.getField(this, 1108090190);
	}

	@Override
	public String toString() {
		return uriText((URI) ReflectionBridge.getField(this, 1108090190));
	}

	// Bootstrap method, looked up by name in bootstrapHandle()
	private static Object IN(Object lookup, Object encodedKey, Object methodType) {
		try {
			// keeps the checked ClassNotFoundException reachable for the catch below
			if (false) {
				throw (ClassNotFoundException) null;
			}
			// Parses the key string as a base-32 integer and asks ReflectionBridge for the Method
			// with that key. It returns that method's handle, adapted to the requested type,
			// inside a call site whose target never changes.
			return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ReflectionBridge.findMethod(
					Integer.valueOf((String) encodedKey, 32))).asType((MethodType) methodType));
		} catch (ClassNotFoundException | IllegalAccessException e) {
			throw new BootstrapMethodError(e);
		}
	}

	private static String uriText(Object uri) {
		// Cell 0 holds the call site. On first use it is linked with this class's lookup, a key
		// string and the (Object)String type. A link failure is stored as well, so later calls
		// throw the same error and do not retry.
		CallLinkage callLinkage = CallLinkage.cells.get(0);
		if (callLinkage == null)
			try {
				callLinkage = CallLinkage.keep(0,
						CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lpjok2", stringType()), null);
			} catch (LinkageError linkageError) {
				callLinkage = CallLinkage.keep(0, null, linkageError);
			}
		try {
			CallSite callSite = (CallSite) callLinkage.get();
			// invokeExact needs the call's static types to match (Object)String exactly. Any
			// Throwable is rethrown unchecked through pass.
			return (String) callSite.getTarget().invokeExact(uri);
		} catch (Throwable throwable) {
			throw CallLinkage.<RuntimeException>pass(throwable);
		}
	}

	private static MethodHandle bootstrapHandle() {
		// Cell 1 holds the handle to IN, which is found by name with the type from bootstrapType.
		// A reflective failure is turned into a LinkageError by failure.
		CallLinkage callLinkage = CallLinkage.cells.get(1);
		if (callLinkage == null)
			try {
				MethodHandle methodHandle = MethodHandles.lookup().findStatic(DocumentInfo.class, "IN",
						bootstrapType());
				callLinkage = CallLinkage.keep(1, methodHandle, null);
			} catch (ReflectiveOperationException reflectiveOperationException) {
				callLinkage = CallLinkage.keep(1, null, CallLinkage.failure(reflectiveOperationException));
			} catch (LinkageError linkageError) {
				callLinkage = CallLinkage.keep(1, null, linkageError);
			}
		return (MethodHandle) callLinkage.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] parameters = { Object.class, Object.class, Object.class };
		return MethodType.methodType(Object.class, parameters);
	}

	private static MethodType stringType() {
		Class<?>[] parameters = { Object.class };
		return MethodType.methodType(String.class, parameters);
	}

	private static final class CallLinkage {
		final Object value;
		final LinkageError error;
		static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(2);

		CallLinkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static CallLinkage keep(int cell, Object value, LinkageError error) {
			// compareAndSet keeps only the first value stored in a cell. When threads race, each
			// returns the winner it reads back.
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (this.error != null)
				throw this.error;
			return this.value;
		}

		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object object = bootstrap.invokeWithArguments(arguments);
				// Checks that the bootstrap result is a CallSite whose target type equals
				// arguments[2]. Errors pass through as they are, and any other throwable is
				// wrapped in BootstrapMethodError.
				if (!(object instanceof CallSite))
					throw new ClassCastException();
				if (!((CallSite) object).getTarget().type().equals(arguments[2]))
					throw new WrongMethodTypeException();
				return object;
			} catch (Error error) {
				throw error;
			} catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2
						|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class<?>) arguments[2])
						.invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		static LinkageError failure(ReflectiveOperationException thrown) {
			// A LinkageError cause is returned as it is. Otherwise, for example, a
			// NoSuchMethodException becomes a NoSuchMethodError with the same message, and its
			// cause is set to the original exception or that exception's cause.
			if (thrown.getCause() instanceof LinkageError)
				return (LinkageError) thrown.getCause();
			IncompatibleClassChangeError incompatibleClassChangeError = new IncompatibleClassChangeError(
					thrown.getMessage());
			if (thrown instanceof IllegalAccessException)
				incompatibleClassChangeError = new IllegalAccessError(thrown.getMessage());
			if (thrown instanceof NoSuchMethodException)
				incompatibleClassChangeError = new NoSuchMethodError(thrown.getMessage());
			if (thrown instanceof NoSuchFieldException)
				incompatibleClassChangeError = new NoSuchFieldError(thrown.getMessage());
			incompatibleClassChangeError.initCause(thrown.getCause() == null
					? thrown : thrown.getCause());
			return incompatibleClassChangeError;
		}

		/**
		 * The unchecked cast lets a checked Throwable be thrown without a throws clause. The
		 * return type lets callers write throw pass(...).
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
