package support.cache;

public class LruCache<K, V> {
}
