package internal.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded cache: once it holds capacity entries, putting a new key drops the least recently
 * used one. Safe to share between threads.
 */
public class BoundedCache<K, V> {

  private final Map<K, V> map;

  public BoundedCache(final int capacity) {
    this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
      private static final long serialVersionUID = 1L;

      @Override
      protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
      }
    };
  }

  /** The value of the key (which becomes the most recently used), null when absent. */
  public synchronized V get(Object key) {
    return map.get(key);
  }

  public synchronized V put(K key, V value) {
    return map.put(key, value);
  }
}
