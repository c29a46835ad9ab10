/*
 * Drives periodic scrolling on the main thread. scheduleScroll posts one delayed tick, and each
 * tick calls the listener and posts the next one, so once started, ticks repeat every
 * intervalMillis. The listener and the enabled flag can change between ticks.
 */
package recycler

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.recyclerview.widget.RecyclerView

/**
 * 定时滚动列表效果
 */
class AutoScrollHandler(
    private val recyclerView: RecyclerView,
    private var listener: ScrollListener?,
    private var intervalMillis: Long
) : Handler(Looper.getMainLooper()) {

    private val scrollMessage = 100
    private var enabled = true

    interface ScrollListener {
        fun onScroll(recyclerView: RecyclerView)
    }

    fun setListener(listener: ScrollListener?){
        this.listener = listener;
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled;
    }

    fun scheduleScroll() {
        // Clearing pending messages first keeps a single tick chain alive, so repeated calls
        // restart the interval instead of stacking ticks.
        removeCallbacksAndMessages(null)
        sendEmptyMessageDelayed(scrollMessage, intervalMillis)
    }

    override fun handleMessage(msg: Message) {
        if (scrollMessage == msg.what) {
            val listener = this.listener
            // While disabled the ticks go on without scrolling, so enabling resumes it.
            if (enabled) listener?.onScroll(recyclerView)
            scheduleScroll()
        }
    }
}
