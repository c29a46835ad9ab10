/*
 * Provides two Executors. One runs commands inline on the calling thread, and the other hands them
 * to the UI thread through React Native's UiThreadUtil.
 */
package task

import com.facebook.react.bridge.UiThreadUtil
import java.util.concurrent.Executor

object TaskExecutors {

    @JvmField
    val DIRECT_EXECUTOR: Executor = ImmediateExecutor()
    @JvmField
    val UI_EXECUTOR: Executor = MainThreadExecutor()

    private class ImmediateExecutor : Executor {

        override fun execute(command: Runnable) {
            // Runs synchronously, so any exception from the command propagates to the caller of
            // execute.
            command.run()
        }

    }

    private class MainThreadExecutor : Executor {

        override fun execute(command: Runnable) {
            UiThreadUtil.runOnUiThread(command)
        }

    }

}
