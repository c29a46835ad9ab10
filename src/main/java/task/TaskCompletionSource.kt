/*
 * Producer side of a Task that completes it by cancellation, error or result. The try methods
 * forward to the Task and return whether it accepted the outcome. cancel, setException and
 * setResult call them and throw IllegalStateException when the Task refuses, as the messages state
 * for a completed task.
 */
package task

class TaskCompletionSource<TResult> {

    /**
     * Created with the source and handed to consumers, while completion stays with this source.
     */
    val task = Task<TResult>()

    fun cancel() {
        if (!trySetCancelled()) {
            throw IllegalStateException("Cannot cancel a completed task.")
        }
    }

    fun setException(e: Exception?) {
        if (!trySetException(e)) {
            throw IllegalStateException("Cannot set the error on a completed task.")
        }
    }

    /**
     * A null result is accepted as a normal completion value.
     */
    fun setResult(result: TResult?) {
        if (!trySetResult(result)) {
            throw IllegalStateException("Cannot set the result of a completed task.")
        }
    }

    fun trySetCancelled(): Boolean {
        return task.trySetCancelled()
    }

    fun trySetException(e: Exception?): Boolean {
        return task.trySetException(e)
    }

    fun trySetResult(result: TResult?): Boolean {
        return task.trySetResult(result)
    }

}
