/*
 * Map factories. copyOf returns a HashMap subclass holding the source's entries. The of overloads,
 * for zero to six pairs, build a presized HashMap and wrap it with Collections.unmodifiableMap, so
 * put or remove on their results throws UnsupportedOperationException.
 */
package util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImmutableMap<K, V> extends HashMap<K, V> {
    private ImmutableMap(Map<? extends K, ? extends V> source) {
        super(source);
    }

    /**
     * Entries are copied at call time, so later changes to source do not appear in the result.
     */
    public static <K, V> ImmutableMap<K, V> copyOf(Map<? extends K, ? extends V> source) {
        return new ImmutableMap<>(source);
    }

    /**
     * Each call wraps a new empty HashMap.
     */
    public static <K, V> Map<K, V> of() {
        return Collections.unmodifiableMap(new HashMap<K, V>());
    }

    public static <K, V> Map<K, V> of(K key1, V value1) {
        Map<K, V> map = new HashMap<>(1);
        map.put(key1, value1);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Pairs are put in argument order, so a repeated key keeps its last value and the map shrinks:
     * of(k, 1, k, 2) yields {k=2}. The same holds for every overload.
     */
    public static <K, V> Map<K, V> of(K key1, V value1, K key2, V value2) {
        Map<K, V> map = new HashMap<>(2);
        map.put(key1, value1);
        map.put(key2, value2);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> of(K key1, V value1, K key2, V value2, K key3, V value3) {
        Map<K, V> map = new HashMap<>(3);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> of(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4) {
        Map<K, V> map = new HashMap<>(4);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> of(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5) {
        Map<K, V> map = new HashMap<>(5);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        map.put(key5, value5);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> of(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6) {
        Map<K, V> map = new HashMap<>(6);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        map.put(key5, value5);
        map.put(key6, value6);
        return Collections.unmodifiableMap(map);
    }
}
