/*
 * Opens an AppTrace section on construction and ends it on close, for use in use blocks.
 */
package app.choreographer

import app.tracing.AppTrace

class TraceSection(sectionName: String) : AutoCloseable {
    init {
        AppTrace.beginSection(0L, sectionName)
    }

    override fun close() {
        AppTrace.endSection(0L)
    }
}
