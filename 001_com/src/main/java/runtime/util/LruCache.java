package runtime.util;

public class LruCache<K, V> {
}
