/*
 * Single-method function interface that maps an A to an R.
 */
package util;

public interface Function2<A, R> {
    R apply(A a);
}
