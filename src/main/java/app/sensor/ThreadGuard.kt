/*
 * Pins the first thread that calls captureThread and passes Assertions.assertTrue whether each
 * later call comes from that same thread.
 */
package app.sensor

import app.util.Assertions

internal class ThreadGuard {

    private var lastThread: Thread? = null

    fun captureThread() {
        val thread = Thread.currentThread()
        if (lastThread == null) {
            lastThread = thread
        }
        Assertions.assertTrue(lastThread === thread)
    }

}
