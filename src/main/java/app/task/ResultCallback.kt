/*
 * A generic marker interface for task results, with no members to implement.
 */
package app.task

public interface ResultCallback<TResult>
