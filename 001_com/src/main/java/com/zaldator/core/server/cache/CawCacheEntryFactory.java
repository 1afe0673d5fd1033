/*
 * Ehcache entry factory whose createEntry returns null for every key.
 */
package com.zaldator.core.server.cache;

import net.sf.ehcache.constructs.blocking.CacheEntryFactory;

public class CawCacheEntryFactory implements CacheEntryFactory {

	public Object createEntry(Object key) throws Exception {
		return null;
	}

}
