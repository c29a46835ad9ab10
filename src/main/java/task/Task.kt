package task

/**
 * The result of an asynchronous job, completed once: with a result, an exception, or by
 * cancellation. Completion goes through [TaskCompletionSource].
 */
class Task<TResult> {

    private val lock = Any()
    private var complete = false
    private var cancelled = false
    private var result: TResult? = null
    private var error: Exception? = null

    /**
     * Each trySet completes the task only if it is not complete yet, and reports whether it did.
     */
    fun trySetCancelled(): Boolean = complete { cancelled = true }

    fun trySetResult(result: TResult?): Boolean = complete { this.result = result }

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
