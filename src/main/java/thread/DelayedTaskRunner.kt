package thread

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread. post always defers the task to a later turn of the main looper,
 * even when called on the main thread; postDelayed waits the given milliseconds first.
 */
class DelayedTaskRunner private constructor() {

    private fun handler(): Handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable) {
        handler().post(task)
    }

    fun postDelayed(delayMillis: Long, task: Runnable) {
        handler().postDelayed(task, delayMillis)
    }

    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler().postDelayed(task, delayMillis)
    }

    companion object {
        @JvmStatic
        fun getInstance(): DelayedTaskRunner = ThreadHelperHolder.getInstance()

        @JvmStatic
        fun get(): DelayedTaskRunner = ThreadHelperHolder.getInstance()

        @JvmStatic
        fun getHelper(): DelayedTaskRunner = ThreadHelperHolder.getInstance()
    }

    object ThreadHelperHolder {
        private val INSTANCE = DelayedTaskRunner()

        @JvmStatic
        fun getInstance(): DelayedTaskRunner = INSTANCE

        @JvmStatic
        fun helper(): DelayedTaskRunner = INSTANCE
    }
}
