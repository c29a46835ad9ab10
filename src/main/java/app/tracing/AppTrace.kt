package app.tracing

import app.trace.Trace2 as AndroidTrace

/**
 * Trace sections by tag; they go to the app's android.os.Trace wrapper, which ignores the tag.
 */
object AppTrace {

    @JvmStatic
    fun beginSection(tag: Long, sectionName: String) {
        AndroidTrace.beginSection(sectionName)
    }

    @JvmStatic
    fun endSection(tag: Long) {
        AndroidTrace.endSection()
    }
}
