/*
 * Singleton factory for schedulers that post and remove frame callbacks on a Choreographer.
 * Creation is asserted on the UI thread, so each scheduler wraps the main thread's Choreographer.
 */
package app.choreographer

import android.view.Choreographer
import com.facebook.react.bridge.UiThreadUtil

object MainFrameScheduler : FrameSchedulerFactory {
    override fun createScheduler(): FrameSchedulerFactory.Scheduler {
        UiThreadUtil.assertOnUiThread()
        return ChoreographerScheduler()
    }

    @JvmStatic
    val instance: MainFrameScheduler
        get() = this

    private class ChoreographerScheduler : FrameSchedulerFactory.Scheduler {
        /**
         * Choreographer.getInstance is per thread, which is why createScheduler asserts the UI
         * thread.
         */
        private val choreographer: Choreographer = Choreographer.getInstance()

        override fun postCallback(callback: Choreographer.FrameCallback) {
            choreographer.postFrameCallback(callback)
        }

        override fun removeCallback(callback: Choreographer.FrameCallback) {
            choreographer.removeFrameCallback(callback)
        }
    }
}
