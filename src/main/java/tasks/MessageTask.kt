package tasks

/**
 * A task that MessageTaskScheduler runs on the main thread, keyed by its message what.
 */
interface MessageTask {

    /** The Message.what that keys this task; one task per key. */
    fun messageWhat(): Int

    fun execute()

    /** True to run again delayMillis() after each run. */
    fun shouldRepeat(): Boolean

    fun delayMillis(): Long

    /** Frees what the task holds; called once it is cancelled. */
    fun release()
}
