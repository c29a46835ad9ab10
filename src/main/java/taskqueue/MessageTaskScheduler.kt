/*
 * Runs MessageTasks on the main looper as a singleton, keyed by each task's message what code.
 * schedule stores the task in a map shared with the handler and posts an empty message. When the
 * message arrives, the handler looks up the task, runs it, and then either reposts it after its
 * delay or drops it from the map. cancelAll removes all pending messages, releases every stored
 * task and empties the map.
 */
package taskqueue

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jalrebex.web.merchant.base.widget.CustomToast
import tasks.MessageTask

class MessageTaskScheduler private constructor() {

    companion object {

        fun getInstance() = SchedulerHolder.scheduler

    }

    private object SchedulerHolder {

        /**
         * The holder object is initialized on first getInstance call, creating the single
         * scheduler then.
         */
        var scheduler: MessageTaskScheduler = MessageTaskScheduler()
            private set

    }

    /**
     * Holds one task per what code. The same map instance is passed to the handler, so both sides
     * see every change.
     */
    private val taskMap: HashMap<Int, MessageTask> by lazy { hashMapOf() }

    private val handler: TaskHandler by lazy { TaskHandler(taskMap) }

    class TaskHandler(taskMap: HashMap<Int, MessageTask>) : Handler(Looper.getMainLooper()) {

        private val taskMap: HashMap<Int, MessageTask> = taskMap

        override fun handleMessage(msg: Message) {
            // A message whose what code has no entry, for example after cancelAll cleared the map,
            // does nothing.
            taskMap[msg.what]?.let { task ->

                task.execute()

                if (task.shouldRepeat()) {
                    sendEmptyMessageDelayed(msg.what, task.delayMillis())
                } else if (taskMap[msg.what] === task) {
                    taskMap.remove(msg.what)
                }

            }
        }

    }

    fun schedule(task: MessageTask, delay: Boolean = false) {
        // For a repeated what code, the old task's pending messages are removed and a toast is
        // shown. The old task is replaced without release being called on it.
        if (taskMap.containsKey(task.messageWhat())) {
            handler.removeMessages(task.messageWhat())
            CustomToast.showToast("Add the same msg what task, msg.what=${task.messageWhat()}")
        }

        taskMap[task.messageWhat()] = task
        // Without delay the message is posted with zero delay and runs on a later looper pass.
        // With delay it waits task.delayMillis().
        handler.sendEmptyMessageDelayed(task.messageWhat(), if (delay) task.delayMillis() else 0)
    }

    fun cancelAll() {
        handler.removeCallbacksAndMessages(null)

        // Each task is released before the map is cleared, so its reference is still reachable for
        // release.
        taskMap.forEach { e -> e.value.release() }
        taskMap.clear()
    }

}
