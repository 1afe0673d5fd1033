package support.util;

public class LruCache<K, V> {
}
