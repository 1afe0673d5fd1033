package com.zaldator.core.server.config;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilder;

public class ConfigUtil {

	private static final class CallLinkage {
		/**
		 * Cells are indexed by fixed ids. The ids used here run from 181 to 200, so 201 slots
		 * cover the highest id.
		 */
		static final java.util.concurrent.atomic.AtomicReferenceArray<CallLinkage> cells =
			new java.util.concurrent.atomic.AtomicReferenceArray<CallLinkage>(201);
		final Object value; final LinkageError error;
		CallLinkage(Object value, LinkageError error) { this.value = value; this.error = error; }
		/**
		 * Only the first value stored in a cell is kept, success or failure. A thread that loses
		 * the race gets the winner's entry, so every caller sees the same linkage.
		 */
		static CallLinkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallLinkage(value, error));
			return cells.get(cell);  // a racing winner's cell survives
		}
		/**
		 * A cached linkage failure is rethrown on every later call. Linking is never retried.
		 */
		Object get() { if (error != null) throw error; return value; }
		static Object site(MethodHandle bootstrap, Object... arguments) {
			Object result;
			try {
				// arguments[2] must be the MethodType the caller will invoke with. The produced
				// target has to match it exactly, otherwise invokeExact would fail later.
				result = bootstrap.invokeWithArguments(arguments);
				if (!(result instanceof CallSite))
					throw new ClassCastException();
				if (!((CallSite) result).getTarget().type().equals(arguments[2]))
					throw new WrongMethodTypeException();
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
			return result;
		}
		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				// The bootstrap must take a Lookup first and at least two parameters. The result
				// is cast through identity to the class given in arguments[2].
				if (bootstrap.type().parameterCount() < 2
					|| bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class<?>) arguments[2])
					.invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}
		/**
		 * Maps a reflective failure to the matching LinkageError subtype. A LinkageError cause is
		 * returned as is. The later checks win, and the original cause is kept when there is one,
		 * otherwise the exception itself.
		 */
		static LinkageError failure(ReflectiveOperationException exception) {
			if (exception.getCause() instanceof LinkageError) {
				return (LinkageError) exception.getCause();
			}
			LinkageError result = new IncompatibleClassChangeError(exception.getMessage());
			if (exception instanceof IllegalAccessException) {
				result = new IllegalAccessError(exception.getMessage());
			}
			if (exception instanceof NoSuchMethodException) {
				result = new NoSuchMethodError(exception.getMessage());
			}
			if (exception instanceof NoSuchFieldException) {
				result = new NoSuchFieldError(exception.getMessage());
			}
			result.initCause(exception.getCause() == null ? exception : exception.getCause());
			return result;
		}
		/**
		 * Throws any throwable unchecked without wrapping it. An IOException from a target
		 * therefore reaches callers as IOException, even where no checked exception is declared.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable e) throws T { throw (T) e; }
	}

	private static class ParseTask implements Callable<DocumentInfo> {

		private static void sendPair(Object head, Object tail) {
			CallLinkage linked = CallLinkage.cells.get(181);
			if (linked == null) {
				try {
					// Linking happens once per cell. A LinkageError here is cached the same way as
					// a success.
					linked = CallLinkage.keep(181,
						CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16t3s0d", sendPairType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(181, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(head, tail);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static DocumentBuilder newDocumentBuilder(Object namespaceAware) {
			CallLinkage linked = CallLinkage.cells.get(182);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(182,
						CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s1a415", newDocumentBuilderType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(182, null, failure);
				}
			}
			try {
				return (DocumentBuilder) ((CallSite) linked.get()).getTarget().invokeExact(namespaceAware);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}
	}

	private static class URITask implements Callable<Collection<URI>> {
		private ConfigurationResourceProvider provider;
		private ServletContext sc;

		public URITask(ConfigurationResourceProvider provider, ServletContext sc) {
			this.provider = provider;
			this.sc = sc;
		}

		private static MethodHandle uriBootstrapHandle() {
			// The bootstrap handle is resolved once. A reflective failure is converted to a
			// LinkageError and cached like any other failure.
			CallLinkage linked = CallLinkage.cells.get(198);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(198, MethodHandles.lookup().findStatic(URITask.class, "QH", uriBootstrapType()), null);
				} catch (ReflectiveOperationException failure) {
					linked = CallLinkage.keep(198, null, CallLinkage.failure(failure));
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(198, null, failure);
				}
			}
			return (MethodHandle) linked.get();
		}

		private static MethodType uriBootstrapType() {
			Class<?>[] components = new Class<?>[] {Object.class, Object.class, Object.class};
			return MethodType.methodType(Object.class, components);
		}

		private static List newList() {
			CallLinkage linked = CallLinkage.cells.get(197);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(197,
						CallLinkage.site(uriBootstrapHandle(), MethodHandles.lookup(), "lra3v8", listType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(197, null, failure);
				}
			}
			try {
				return (List) ((CallSite) linked.get()).getTarget().invokeExact();
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType listType() {
			Class<?>[] components = new Class<?>[] {};
			return MethodType.methodType(List.class, components);
		}

		private static String nextUrlString(Object url) {
			CallLinkage linked = CallLinkage.cells.get(200);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(200,
						CallLinkage.site(uriBootstrapHandle(), MethodHandles.lookup(), "1gf641f", urlStringType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(200, null, failure);
				}
			}
			try {
				return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType urlStringType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(String.class, components);
		}

		private Collection<URI> getUrlUri(Object url, int total, Iterator iterator) throws Exception {
			// Capacity is the provider's full size. For example, 3 resources give capacity 3: one
			// from url and two from the iterator.
			Collection<URI> ret = new ArrayList<URI>(total);
			// A malformed URL string fails with URISyntaxException, which stops the whole
			// conversion.
			ret.add(new URI(firstUrlString(url)));
			while (iterator.hasNext()) {
				Object next = iterator.next();
				ret.add(new URI(nextUrlString(next)));
			}
			return ret;
		}

		/**
		 * Returns the provider's collection as is unless its first element is a URL. Only the
		 * first element decides this. An empty result yields the list from newList().
		 */
		@Override
		public Collection<URI> call() throws Exception {
			Collection<?> uris = provider.getResources(sc);
			Iterator iterator = uris.iterator();

			Collection<URI> ret = newList();
			if (iterator.hasNext()) {
				Object item = iterator.next();
				if (item instanceof URL) {
					// The first element has already been taken from the iterator, so it is passed
					// separately and the iterator continues from the second.
					ret = getUrlUri(item, uris.size(), iterator);
				} else {
					ret = (Collection<URI>) uris;
				}
			}
			return ret;
		}

		/**
		 * This uses the same member id as nextUrlString but its own cell, 199, so the two call
		 * sites link separately.
		 */
		private static String firstUrlString(Object url) {
			CallLinkage linked = CallLinkage.cells.get(199);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(199,
						CallLinkage.site(uriBootstrapHandle(), MethodHandles.lookup(), "1gf641f", urlStringType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(199, null, failure);
				}
			}
			try {
				return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		// resolves the call target from a base-32 member id
		private static Object QH(Object lookup, Object methodName, Object type) {
			try {
				// keeps the checked catch below legal
				if (false) {
					throw (ClassNotFoundException) null;
				}
				// asType adapts the resolved method to the exact type the call site requests.
				return new ConstantCallSite(((java.lang.invoke.MethodHandles.Lookup) lookup)
					.unreflect(MemberTable.method(Integer.valueOf((String) methodName, 32)))
					.asType((java.lang.invoke.MethodType) type));
			} catch (ClassNotFoundException | IllegalAccessException e) {
				throw new BootstrapMethodError(e);
			}
		}
	}

	private static class JarIterator {
		JarInputStream jar;
		JarEntry next = null;
		boolean initial = true;
		boolean closed = false;

		/**
		 * An existing JarInputStream is reused directly, so its position at construction is where
		 * iteration starts.
		 */
		public JarIterator(InputStream in) throws IOException {
			if (in instanceof JarInputStream) {
				jar = (JarInputStream) in;
			} else {
				jar = new JarInputStream(in);
			}
		}

		/**
		 * The current entry is closed before moving on, so the shared stream is positioned at the
		 * next entry. Skipped entries are passed over in the same loop.
		 */
		private void setNext() {
			initial = true;
			try {
				if (next != null) {
					closeEntry(jar);
				}
				next = null;
				do {
					next = nextEntry(jar);
				} while (next != null && shouldSkip(next));
				// Running out of entries closes the jar at once, so callers do not have to close
				// after full iteration.
				if (next == null) {
					close();
				}
			} catch (IOException e) {
				// Entry browsing errors become unchecked so that next() can declare no
				// IOException.
				throw new RuntimeException("failed to browse jar", e);
			}
		}

		/**
		 * Every returned stream reads from the same jar stream. A stream from an earlier call is
		 * only valid until the next call.
		 */
		public InputStream next() {
			// After close, or after exhaustion, this always returns null.
			if (closed) {
				return null;
			}
			if (next != null || initial) {
				setNext();
			} else {
				return null;
			}
			if (next == null) {
				return null;
			}
			return new InputStreamWrapper(jar);
		}

		/**
		 * closed is set before the stream is closed, so a failure while closing still stops
		 * further iteration. Close errors are ignored.
		 */
		public void close() {
			closed = true;
			try {
				closeStream(jar);
			} catch (IOException e) {
			}
		}

		private static boolean shouldSkip(Object entry) {
			CallLinkage linked = CallLinkage.cells.get(195);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(195,
						CallLinkage.site(jarBootstrapHandle(), MethodHandles.lookup(), "j5a41s", jarBooleanType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(195, null, failure);
				}
			}
			try {
				return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(entry);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType jarBooleanType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(boolean.class, components);
		}

		private static MethodHandle jarBootstrapHandle() {
			CallLinkage linked = CallLinkage.cells.get(193);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(193, MethodHandles.lookup().findStatic(JarIterator.class, "dG", jarBootstrapType()), null);
				} catch (ReflectiveOperationException failure) {
					linked = CallLinkage.keep(193, null, CallLinkage.failure(failure));
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(193, null, failure);
				}
			}
			return (MethodHandle) linked.get();
		}

		private static MethodType jarBootstrapType() {
			Class<?>[] components = new Class<?>[] {Object.class, Object.class, Object.class};
			return MethodType.methodType(Object.class, components);
		}

		private static void closeEntry(Object jar) throws IOException {
			CallLinkage linked = CallLinkage.cells.get(192);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(192,
						CallLinkage.site(jarBootstrapHandle(), MethodHandles.lookup(), "-1krrvq", jarVoidType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(192, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(jar);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static JarEntry nextEntry(Object jar) throws IOException {
			CallLinkage linked = CallLinkage.cells.get(194);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(194,
						CallLinkage.site(jarBootstrapHandle(), MethodHandles.lookup(), "-t2drvj", jarEntryType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(194, null, failure);
				}
			}
			try {
				return (JarEntry) ((CallSite) linked.get()).getTarget().invokeExact(jar);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static void closeStream(Object jar) throws IOException {
			CallLinkage linked = CallLinkage.cells.get(196);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(196,
						CallLinkage.site(jarBootstrapHandle(), MethodHandles.lookup(), "11ck41q", jarVoidType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(196, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(jar);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		// resolves the call target from a base-32 member id
		private static Object dG(Object lookup, Object methodName, Object type) {
			try {
				// keeps the checked catch below legal
				if (false) {
					throw (ClassNotFoundException) null;
				}
				return new ConstantCallSite(((java.lang.invoke.MethodHandles.Lookup) lookup)
					.unreflect(MemberTable.method(Integer.valueOf((String) methodName, 32)))
					.asType((java.lang.invoke.MethodType) type));
			} catch (ClassNotFoundException | IllegalAccessException e) {
				throw new BootstrapMethodError(e);
			}
		}

		private static MethodType jarEntryType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(JarEntry.class, components);
		}

		private static MethodType jarVoidType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(void.class, components);
		}
	}

	/**
	 * Forwards every operation to the delegate except close.
	 */
	private static class InputStreamWrapper extends InputStream {
		private InputStream delegate;

		public InputStreamWrapper(InputStream delegate) {
			this.delegate = delegate;
		}

		@Override
		public int read() throws IOException {
			return readByte(delegate);
		}

		@Override
		public int read(byte[] b) throws IOException {
			return readBytes(delegate, b);
		}

		@Override
		public int read(final byte[] b, final int off, final int len) throws IOException {
			return readRange(delegate, b, off, len);
		}

		@Override
		public long skip(final long n) throws IOException {
			return skipBytes(delegate, n);
		}

		@Override
		public int available() throws IOException {
			return availableBytes(delegate);
		}

		/**
		 * Closing an entry stream must not close the shared jar stream. JarIterator owns that
		 * close.
		 */
		@Override
		public void close() throws IOException {
			// do nothing
		}

		/**
		 * The mark is placed on the delegate, so it is shared with every other wrapper over the
		 * same stream.
		 */
		@Override
		public synchronized void mark(int readlimit) {
			markStream(delegate, readlimit);
		}

		@Override
		public synchronized void reset() throws IOException {
			resetStream(delegate);
		}

		@Override
		public boolean markSupported() {
			return markSupportedStream(delegate);
		}

		/**
		 * Resolved once and cached in cell 184. All stream operations below link through this
		 * handle.
		 */
		private static MethodHandle streamBootstrapHandle() {
			CallLinkage linked = CallLinkage.cells.get(184);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(184,
						MethodHandles.lookup().findStatic(InputStreamWrapper.class, "Gw", streamBootstrapType()), null);
				} catch (ReflectiveOperationException failure) {
					linked = CallLinkage.keep(184, null, CallLinkage.failure(failure));
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(184, null, failure);
				}
			}
			return (MethodHandle) linked.get();
		}

		private static void resetStream(Object in) {
			CallLinkage linked = CallLinkage.cells.get(190);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(190,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "-193drvd", streamVoidType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(190, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(in);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamVoidType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(void.class, components);
		}

		private static void markStream(Object in, int limit) {
			CallLinkage linked = CallLinkage.cells.get(189);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(189,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "1ti440k", streamMarkType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(189, null, failure);
				}
			}
			try {
				((CallSite) linked.get()).getTarget().invokeExact(in, limit);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamMarkType() {
			Class<?>[] components = new Class<?>[] {Object.class, int.class};
			return MethodType.methodType(void.class, components);
		}

		private static boolean markSupportedStream(Object in) {
			CallLinkage linked = CallLinkage.cells.get(191);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(191,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "142u40i", streamBooleanType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(191, null, failure);
				}
			}
			try {
				return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(in);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamBooleanType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(boolean.class, components);
		}

		// resolves the call target from a base-32 member id
		private static Object Gw(Object lookup, Object methodName, Object type) {
			try {
				// keeps the checked catch below legal
				if (false) {
					throw (ClassNotFoundException) null;
				}
				return new ConstantCallSite(((java.lang.invoke.MethodHandles.Lookup) lookup)
					.unreflect(MemberTable.method(Integer.valueOf((String) methodName, 32)))
					.asType((java.lang.invoke.MethodType) type));
			} catch (ClassNotFoundException | IllegalAccessException e) {
				throw new BootstrapMethodError(e);
			}
		}

		private static MethodType streamBootstrapType() {
			Class<?>[] components = new Class<?>[] {Object.class, Object.class, Object.class};
			return MethodType.methodType(Object.class, components);
		}

		private static int readByte(Object in) {
			CallLinkage linked = CallLinkage.cells.get(183);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(183,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "-6gvrtv", streamIntType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(183, null, failure);
				}
			}
			try {
				return (int) ((CallSite) linked.get()).getTarget().invokeExact(in);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamIntType() {
			Class<?>[] components = new Class<?>[] {Object.class};
			return MethodType.methodType(int.class, components);
		}

		private static int readBytes(Object in, byte[] bytes) {
			CallLinkage linked = CallLinkage.cells.get(185);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(185,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "1cg8420", streamReadBytesType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(185, null, failure);
				}
			}
			try {
				return (int) ((CallSite) linked.get()).getTarget().invokeExact(in, bytes);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamReadBytesType() {
			Class<?>[] components = new Class<?>[] {Object.class, byte[].class};
			return MethodType.methodType(int.class, components);
		}

		/**
		 * offset and length are passed through unchecked. Range rules are whatever the delegate
		 * enforces.
		 */
		private static int readRange(Object in, byte[] bytes, int offset, int length) {
			CallLinkage linked = CallLinkage.cells.get(186);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(186,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "cvs41v", streamReadRangeType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(186, null, failure);
				}
			}
			try {
				return (int) ((CallSite) linked.get()).getTarget().invokeExact(in, bytes, offset, length);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamReadRangeType() {
			Class<?>[] components = new Class<?>[] {Object.class, byte[].class, int.class, int.class};
			return MethodType.methodType(int.class, components);
		}

		/**
		 * count is passed through as given, including zero or negative values.
		 */
		private static long skipBytes(Object in, long count) {
			CallLinkage linked = CallLinkage.cells.get(187);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(187,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "mbc41u", streamSkipType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(187, null, failure);
				}
			}
			try {
				return (long) ((CallSite) linked.get()).getTarget().invokeExact(in, count);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}

		private static MethodType streamSkipType() {
			Class<?>[] components = new Class<?>[] {Object.class, long.class};
			return MethodType.methodType(long.class, components);
		}

		private static int availableBytes(Object in) {
			CallLinkage linked = CallLinkage.cells.get(188);
			if (linked == null) {
				try {
					linked = CallLinkage.keep(188,
						CallLinkage.site(streamBootstrapHandle(), MethodHandles.lookup(), "gb6425", streamIntType()), null);
				} catch (LinkageError failure) {
					linked = CallLinkage.keep(188, null, failure);
				}
			}
			try {
				return (int) ((CallSite) linked.get()).getTarget().invokeExact(in);
			} catch (Throwable throwable) {
				throw CallLinkage.pass(throwable);
			}
		}
	}
}
