/*
 * Builds URLClassLoaders over sets of jar files and reuses them. newInstance keys each loader by
 * the calling thread's context class loader, which becomes its parent, together with the set of
 * normalized jar URIs, so the same jars under the same parent return the same instance. The static
 * map is only read and written inside the synchronized factory, and this class never removes
 * entries. getMethod loads a class through the loader and looks up a public method on it.
 */
package com.zaldator.core.ejb.ds;

import com.zaldator.CawClassLib;
import com.zaldator.core.share.lib.FileLib;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MacClassLoader extends URLClassLoader {

	/**
	 * Plain HashMap; every access goes through the synchronized newInstance.
	 */
	private static final HashMap<ClKey, MacClassLoader> clCache = new HashMap<>();

	public static synchronized MacClassLoader newInstance(Collection<String> jars) {
		// The parent is part of the key, so the same jars requested from threads with different
		// context loaders get separate loaders.
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		ClKey key = new ClKey(parent);
		ArrayList<URL> jarUrls = new ArrayList<>();
		ArrayList<String> jarUris = new ArrayList<>();

		if (jars != null) {
			try {
				for (String jarPath : jars) {
					URI uri = FileLib.createJavaFile(jarPath).toURI();
					// The normalized URI string goes into the key, so paths that differ only by
					// "." or ".." segments match; the loader itself receives the URL from the
					// unnormalized URI.
					jarUris.add(uri.normalize().toString());
					jarUrls.add(uri.toURL());
				}
			} catch (MalformedURLException e) {
				// Wraps the checked exception so the factory needs no throws clause.
				throw new RuntimeException("Jar Path Not Illegal!", e);
			}
		}

		// The key holds a set, so [a.jar, b.jar] and [b.jar, a.jar] find the same loader, which
		// keeps the URL order of whichever call created it.
		key.addUrls(jarUris);
		MacClassLoader instance = clCache.get(key);
		// A null or empty jar collection gives an empty-set key and a loader with no URLs that
		// delegates everything to its parent.
		if (instance == null) {
			instance = new MacClassLoader(jarUrls.toArray(new URL[0]), parent);
			clCache.put(key, instance);
		}
		return instance;
	}

	private MacClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	public Method getMethod(String className, String methodName, Class<?>... params)
			throws NoSuchMethodException, SecurityException, ClassNotFoundException {
		final Class<?> clazz = CawClassLib.loadClass(this, className);
		// Class.getMethod finds only public methods, including inherited ones.
		return clazz.getMethod(methodName, params);
	}

	/**
	 * Equality and hash use the parent and the URI set, so the key must not change after it goes
	 * into the map; newInstance adds all URIs before the lookup.
	 */
	private static class ClKey {

		private final ClassLoader parent;
		private final Set<String> uris = new HashSet<>();

		public ClKey(ClassLoader parent) {
			this.parent = parent;
		}

		public void addUrls(Collection<String> uris) {
			this.uris.addAll(uris);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// A null parent hashes as 0 and, in equals, matches only another null parent.
			result = prime * result + ((parent == null) ? 0 : parent.hashCode());
			result = prime * result + uris.hashCode();
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof ClKey))
				return false;
			ClKey other = (ClKey) obj;
			if (parent == null) {
				if (other.parent != null)
					return false;
			} else if (!parent.equals(other.parent))
				return false;
			if (!uris.equals(other.uris))
				return false;
			return true;
		}
	}
}
