package touch;

/**
 * What a TouchHandler handles touches for, given to it through setTarget.
 */
public interface TouchTarget {
}
