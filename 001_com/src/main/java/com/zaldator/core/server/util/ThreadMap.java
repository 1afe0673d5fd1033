/*
 * Keeps one map per thread. Building any ThreadMap binds it to the thread that builds it, and the
 * static helpers read, fill or unbind that binding. getThreadObj never creates a map. putThreadObj
 * goes through getCurrentThreadMap, whose fallback constructor registers the new map, so the first
 * put on a thread creates that thread's map.
 */
package com.zaldator.core.server.util;

import java.util.HashMap;
import java.util.Map;

public class ThreadMap<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private static final ThreadLocal<ThreadMap> instance = new ThreadLocal<ThreadMap>() {
        protected ThreadMap initialValue() {
            return null;
        }
    };

    public ThreadMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
        // Replaces any map already bound to this thread, including when a map is built only to
        // copy another.
        setCurrentThreadMap(this);
    }

    public ThreadMap() {
        super();
        setCurrentThreadMap(this);
    }

    public ThreadMap(Map<? extends K, ? extends V> m) {
        this();
        putAll(m);
    }

    public static void setCurrentThreadMap(ThreadMap map) {
        if (map == null) {
            instance.remove();
        } else {
            instance.set(map);
        }
    }

    /**
     * getCurrentThreadMap.
     *
     * @return ThreadMap
     */
    public static <K, V> ThreadMap<K, V> getCurrentThreadMap() {
        ThreadMap<K, V> map = instance.get();
        // The fallback needs no set call here because the no-argument constructor already
        // registers it for this thread.
        return map == null ? new ThreadMap<K, V>() : map;
    }

    /**
     * get object in ThreaMap.
     *
     * @param key access key
     * @return object data
     */
    public static Object getThreadObj(Object key) {
        ThreadMap map = instance.get();
        return map == null ? null : map.get(key);
    }

    /**
     * Put object into ThreadMap.
     *
     * @param key access key
     * @param value stored object
     */
    public static void putThreadObj(Object key, Object value) {
        getCurrentThreadMap().put(key, value);
    }

    public static void clearThreadObj() {
        instance.remove();
    }

    public static void remove() {
        instance.remove();
    }
}
