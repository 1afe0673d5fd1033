/*
 * Map whose values are produced on first access by a callback. Keys registered with put(K) sit in
 * innerMap with a null value and are listed in unloadedKeys. get, put, remove and an entry's
 * getValue load such a key once, store the result and drop the key from unloadedKeys. size,
 * containsKey and keySet count unloaded keys as present; containsValue and values are not
 * supported.
 */
package com.zaldator.core.share.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class LazyMap<K, V> implements Map<K, V>, Serializable {

    private static final long serialVersionUID = -385807012871513991L;
    private final Map<K, V> innerMap;
    /**
     * Keys whose value is not computed yet; each is also a key of innerMap holding null.
     */
    private final Set<K> unloadedKeys;
    private final Function<K, V> callback;

    public LazyMap(Function<K, V> callback) {
        innerMap = new HashMap<>();
        unloadedKeys = new HashSet<>();
        this.callback = callback;
    }

    public LazyMap(Set<K> keySet, Function<K, V> callback) {
        this(callback);
        // The method reference resolves to the one-argument put, so every key starts unloaded and
        // no callback runs here.
        keySet.forEach(this::put);
    }

    public Set<K> getUnloadedKeys() {
        return Collections.unmodifiableSet(unloadedKeys);
    }

    @Override
    public int size() {
        return innerMap.size();
    }

    @Override
    public boolean isEmpty() {
        return innerMap.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return innerMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V get(Object key) {
        // Each key loads only once, since load removes it from unloadedKeys. A key never
        // registered returns null without calling the callback.
        if (unloadedKeys.contains(key))
            innerMap.put((K) key, load((K) key));
        return innerMap.get(key);
    }

    /**
     * The key is removed before the callback runs, so if the callback throws, later gets return
     * the null placeholder.
     */
    private V load(K key) {
        unloadedKeys.remove(key);
        return callback.apply(key);
    }

    public void put(K key) {
        unloadedKeys.add(key);
        innerMap.put(key, null);
    }

    @Override
    public V put(K key, V value) {
        // Calling get first makes an unloaded key run its callback, so the previous value can be
        // returned as Map.put requires.
        V result = get(key);
        innerMap.put(key, value);
        return result;
    }

    @Override
    public V remove(Object key) {
        // As in put, an unloaded key is loaded first, so its value is returned and then dropped.
        V result = get(key);
        innerMap.remove(key);
        return result;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Unlike put, putAll stores values directly without loading and marks each key as loaded.
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
            unloadedKeys.remove(entry.getKey());
            innerMap.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void clear() {
        unloadedKeys.clear();
        innerMap.clear();
    }

    @Override
    public Set<K> keySet() {
        return innerMap.keySet();
    }

    @Override
    public Collection<V> values() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<java.util.Map.Entry<K, V>> entrySet() {
        // Returns a new set of LazyEntry wrappers, so values load only when an entry's getValue is
        // read. Changing the returned set does not change the map, but setValue on an entry does.
        return innerMap.entrySet().stream().map(e -> new LazyEntry(e)).collect(Collectors.toSet());
    }

    @Override
    public String toString() {
        return "Unloaded Keys: " + unloadedKeys.toString() + "\nInner Data: " + innerMap.toString();
    }

    public class LazyEntry implements Entry<K, V> {

        private final Entry<K, V> entry;

        public LazyEntry(Entry<K, V> entry) {
            this.entry = entry;
        }

        @Override
        public K getKey() {
            return entry.getKey();
        }

        @Override
        public V getValue() {
            // Loads through the map's load and writes the value into the wrapped entry, which
            // updates innerMap.
            if (unloadedKeys.contains(getKey()))
                entry.setValue(load(getKey()));
            return entry.getValue();
        }

        @Override
        public V setValue(V value) {
            V result = getValue();
            entry.setValue(value);
            return result;
        }
    }
}
