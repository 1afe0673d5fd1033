package runtime.cache;

public class LruCache<K, V> {
}
