package id

/**
 * Marks a function that gives the same result as another one beside it, kept for callers that use
 * this name.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class ParityCheck
