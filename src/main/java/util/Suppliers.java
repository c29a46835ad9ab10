/*
 * Ready-made Supplier instances: shared constants for true, false and the empty string, and
 * constant(t), which builds a new Supplier that returns the same reference t on every get, null
 * included.
 */
package util;

import com.facebook.common.internal.Supplier;

public class Suppliers {
    public static final Supplier<Boolean> trueSupplier = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return true;
        }
    };

    public static final Supplier<Boolean> falseSupplier = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return false;
        }
    };

    public static final Supplier<String> emptyStringSupplier = new Supplier<String>() {
        @Override
        public String get() {
            return "";
        }
    };

    public static <T> Supplier<T> constant(final T t) {
        return new Supplier<T>() {
            @Override
            public T get() {
                return t;
            }
        };
    }
}
