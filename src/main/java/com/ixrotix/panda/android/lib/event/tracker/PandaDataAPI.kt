package com.ixrotix.panda.android.lib.event.tracker

import android.util.Log
import com.ixrotix.panda.android.lib.event.tracker.core.PandaLog

/**
 * The Panda data tracker: mirrors each analytics log to the Android log (tag PandaData), one
 * line per log, where the debug tools read them.
 */
class PandaDataAPI private constructor() {

    fun trackLog(log: PandaLog) {
        Log.d(TAG, "${log.time} ${log.contents}")
    }

    companion object {
        private const val TAG = "PandaData"
        private val instance by lazy { PandaDataAPI() }

        @JvmStatic
        fun sharedInstance(): PandaDataAPI = instance
    }
}
