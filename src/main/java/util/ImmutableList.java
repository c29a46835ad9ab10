/*
 * ArrayList subclass created only through static factories: copyOf copies the source's elements at
 * call time, and of fills a list presized to the argument count.
 */
package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImmutableList<E> extends ArrayList<E> {
    private ImmutableList(int initialCapacity) {
        super(initialCapacity);
    }

    public static <E> ImmutableList<E> copyOf(List<E> source) {
        return new ImmutableList<>(source);
    }

    public static <E> ImmutableList<E> of(E... values) {
        ImmutableList<E> list = new ImmutableList<>(values.length);
        Collections.addAll(list, values);
        return list;
    }

    private ImmutableList(List<E> source) {
        super(source);
    }
}
