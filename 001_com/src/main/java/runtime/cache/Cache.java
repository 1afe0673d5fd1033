package runtime.cache;

public class Cache<K, V> {
}
