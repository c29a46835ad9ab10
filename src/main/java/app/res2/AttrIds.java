package app.res2;

/**
 * Maps the attribute resource name {@code calendar_week} to its identifier.
 */
public final class AttrIds {
    /**
     * Not final, so this is not a compile-time constant and cannot be a switch case label.
     */
    public static int calendar_week = 2130903040;
}
