package util;

public class Suppliers {
    /**
     * These shared instances hold no state, so any caller can reuse them.
     */
    public static final Supplier2<Boolean> trueSupplier = new Supplier2<Boolean>() {
        @Override
        public Boolean get() {
            return true;
        }
    };

    public static final Supplier2<Boolean> falseSupplier = new Supplier2<Boolean>() {
        @Override
        public Boolean get() {
            return false;
        }
    };

    public static final Supplier2<String> emptyStringSupplier = new Supplier2<String>() {
        @Override
        public String get() {
            return "";
        }
    };

    /**
     * Every call to get returns the same reference captured here, including null.
     */
    public static <T> Supplier2<T> constant(final T t) {
        return new Supplier2<T>() {
            @Override
            public T get() {
                return t;
            }
        };
    }
}
