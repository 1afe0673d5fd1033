package internal.cache;

public class BoundedCache<K, V> {
}
