/*
 * Exposes static beginSection, endSection and isTracing calls that forward to one lazily created
 * Tracer, a TraceImpl.
 */
package app.trace

/**
 * Trace2：对 android.os.Trace 的封装，调用委托给懒加载的 TraceImpl。
 */
object Trace2 {

    @JvmField
    val NO_OP: TracerBase = NoOpTracer()

    private var tracer: Tracer? = null

    interface TracerBase

    private class NoOpTracer : TracerBase

    interface Tracer {
        fun beginSection(str: String)

        fun endSection()

        fun isTracing(): Boolean
    }

    @JvmStatic
    fun beginSection(name: String) {
        getTracer().beginSection(name)
    }

    @JvmStatic
    fun endSection() {
        getTracer().endSection()
    }

    /**
     * The first call creates a TraceImpl inside a lock on the Trace2 class and caches it in
     * tracer; later calls reuse the cached one.
     */
    private fun getTracer(): Tracer {
        var current = tracer
        if (current == null) {
            current = synchronized(Trace2::class.java) {
                TraceImpl().also { tracer = it }
            }
        }
        return current
    }

    @JvmStatic
    fun isTracing(): Boolean {
        return getTracer().isTracing()
    }
}
