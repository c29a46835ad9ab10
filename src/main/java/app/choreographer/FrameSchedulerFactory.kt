package app.choreographer

import android.view.Choreographer

/**
 * Makes a [Scheduler] that runs frame callbacks on a thread's next frame.
 */
interface FrameSchedulerFactory {
    fun createScheduler(): Scheduler

    interface Scheduler {
        fun postCallback(callback: Choreographer.FrameCallback)

        fun removeCallback(callback: Choreographer.FrameCallback)
    }
}
