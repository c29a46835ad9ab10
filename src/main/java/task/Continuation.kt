/*
 * Maps a finished Task to a new result of another type and may throw any Exception.
 */
package task

interface Continuation<TTaskResult, TContinuationResult> {

    @Throws(Exception::class)
    fun then(task: Task<TTaskResult>): TContinuationResult

}
