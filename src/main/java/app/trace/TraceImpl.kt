/*
 * Forwards sections to android.os.Trace, but since isTracing returns false, beginSection and
 * endSection return before any Trace call.
 */
package app.trace

import android.os.Trace

/**
 * TraceImpl：真正的 trace 实现。
 * isTracing() 当前固定返回 false（关闭状态）。
 */
class TraceImpl : Trace2.Tracer {

    override fun isTracing(): Boolean = false

    override fun beginSection(str: String) {
        if (!isTracing()) return
        Trace.beginSection(str)
    }

    override fun endSection() {
        if (!isTracing()) return
        Trace.endSection()
    }
}
