package runtime.util;

public class Cache<K, V> {
}
