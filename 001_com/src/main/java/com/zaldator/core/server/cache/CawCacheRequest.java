package com.zaldator.core.server.cache;

/**
 * Holds a value and a flag; needCache starts true and value starts null until set.
 */
public class CawCacheRequest {
	private boolean needCache = true;
	private Object value = null;
	/**
	 * @return the needCache
	 */
	public boolean isNeedCache() {
		return needCache;
	}
	/**
	 * @param needCache the needCache to set
	 */
	public void setNeedCache(boolean needCache) {
		this.needCache = needCache;
	}
	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(Object value) {
		this.value = value;
	}
}
