package callback;

/**
 * Receives one value, e.g. a route's postcard to adjust before navigation starts.
 */
public interface Callback<T> {

    void accept(T value);
}
