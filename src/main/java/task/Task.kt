package task

/**
 * The result of an asynchronous job, completed once: with a result, an exception, or by
 * cancellation. Completion goes through [TaskCompletionSource].
 */
class Task<TResult> {

    private val lock = Any()
    private var complete = false
    private var cancelled = false
    private var value: TResult? = null
    private var error: Exception? = null

    /** The outcome, read under the same lock that completes the task. */
    val isComplete: Boolean get() = synchronized(lock) { complete }
    val isCancelled: Boolean get() = synchronized(lock) { cancelled }
    val result: TResult? get() = synchronized(lock) { value }
    val exception: Exception? get() = synchronized(lock) { error }

    /**
     * Each trySet completes the task only if it is not complete yet, and reports whether it did.
     */
    fun trySetCancelled(): Boolean = complete { cancelled = true }

    fun trySetResult(result: TResult?): Boolean = complete { value = result }

    fun trySetException(e: Exception?): Boolean = complete { error = e }

    private inline fun complete(setState: () -> Unit): Boolean {
        synchronized(lock) {
            if (complete) {
                return false
            }
            complete = true
            setState()
            return true
        }
    }
}
