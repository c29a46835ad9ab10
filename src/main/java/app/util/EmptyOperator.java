package app.util;

/**
 * A {@code BaseOperator} that adds nothing to its base.
 */
public final class EmptyOperator extends BaseOperator {
}
