/*
 * Null-safe equality plus a builder that renders an object as its simple class name followed by
 * braces holding key=value pairs. ToStringHelper keeps the pairs in a singly linked list in
 * insertion order and formats them only when toString is called.
 */
package util;

import androidx.core.util.Preconditions;

import java.util.Arrays;

public final class ObjectHelper {
    /**
     * True when both are the same reference, including both null; otherwise defers to a.equals(b),
     * so a null a with a non-null b gives false.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static ToStringHelper stringHelper(Object target) {
        // A null target throws NullPointerException from getClass.
        return new ToStringHelper(target.getClass().getSimpleName());
    }

    public static final class ToStringHelper {
        private final String name;
        /**
         * head is a sentinel with no key; entries start at head.next, and tail points at the last
         * holder so each append takes constant time.
         */
        private final ValueHolder head = new ValueHolder();
        private ValueHolder tail = head;
        private boolean omitNulls = false;

        private ToStringHelper(String name) {
            this.name = Preconditions.checkNotNull(name);
        }

        private static final class ValueHolder {
            String key;
            Object value;
            ValueHolder next;
        }

        private ValueHolder appendHolder() {
            ValueHolder valueHolder = new ValueHolder();
            tail.next = valueHolder;
            tail = valueHolder;
            return valueHolder;
        }

        private ToStringHelper addEntry(String key, Object value) {
            ValueHolder valueHolder = appendHolder();
            valueHolder.value = value;
            valueHolder.key = Preconditions.checkNotNull(key);
            return this;
        }

        public ToStringHelper addInt(String name, int value) {
            return addEntry(name, String.valueOf(value));
        }

        public ToStringHelper addObject(String name, Object o) {
            return addEntry(name, o);
        }

        public ToStringHelper addBoolean(String name, boolean value) {
            return addEntry(name, String.valueOf(value));
        }

        @Override
        public String toString() {
            // With omitNulls false, null values print as null: addInt("id", 7) then
            // addObject("tag", null) on a Foo gives Foo{id=7, tag=null}.
            final boolean omitNullValuesSnapshot = omitNulls;
            StringBuilder builder = new StringBuilder(32);
            builder.append(name).append('{');
            String separator = "";
            ValueHolder valueHolder = head.next;
            while (valueHolder != null) {
                Object value = valueHolder.value;
                if (!omitNullValuesSnapshot || value != null) {
                    builder.append(separator);
                    final String key = valueHolder.key;
                    if (key != null) {
                        builder.append(key).append('=');
                    }
                    if (value != null && value.getClass().isArray()) {
                        // 借助 deepToString 输出数组内容，并去掉外层的方括号
                        String deepString = Arrays.deepToString(new Object[]{value});
                        // For an int[] {1, 2}, deepToString of the one-element wrapper is [[1,
                        // 2]], and keeping characters 1 through length-1 leaves [1, 2].
                        builder.append(deepString, 1, deepString.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    // The separator stays empty until the first printed entry, so no leading comma
                    // appears.
                    separator = ", ";
                }
                valueHolder = valueHolder.next;
            }
            return builder.append('}').toString();
        }
    }
}
