package util.cache;

public class LruCache<K, V> {
}
