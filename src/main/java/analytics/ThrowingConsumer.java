/*
 * A Consumer variant whose accept may throw any checked exception to its caller.
 */
package analytics;

public interface ThrowingConsumer<T> {

    void accept(T t) throws Exception;
}
