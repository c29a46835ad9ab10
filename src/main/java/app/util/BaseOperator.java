package app.util;

/**
 * The base of the operator types; EmptyOperator uses it as it is.
 */
public abstract class BaseOperator {
}
