package com.ixrotix.panda.android.lib.event.tracker.core

/**
 * One record for the Panda data tracker: string fields, and the time it was made.
 */
class PandaLog {

    val contents: MutableMap<String, String?> = linkedMapOf()
    val time: Long = System.currentTimeMillis()

    fun putContents(values: Map<String, String?>) {
        contents.putAll(values)
    }
}
