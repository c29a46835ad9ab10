package id

/**
 * Lazy values for `by` delegation: the initializer runs on first read, once.
 */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
