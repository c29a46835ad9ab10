package matcher;

/**
 * Tells whether a value is the one looked for (ActivityStack.findActivity).
 */
public interface Matcher2<T> {

    boolean test(T value);
}
