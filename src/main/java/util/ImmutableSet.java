/*
 * HashSet subclass created through factories: copyOf copies a set's elements, and of first
 * collects the varargs into a temporary HashSet, so duplicate values collapse to one.
 */
package util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImmutableSet<E> extends HashSet<E> {
    private ImmutableSet(Set<E> source) {
        super(source);
    }

    public static <E> ImmutableSet<E> copyOf(Set<E> source) {
        return new ImmutableSet<E>(source);
    }

    public static <E> ImmutableSet<E> of(E... values) {
        HashSet<E> set = new HashSet<>(values.length);
        Collections.addAll(set, values);
        return new ImmutableSet<>(set);
    }
}
