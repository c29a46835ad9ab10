/*
 * Registers one TrackerListener with the shared TrackerRegistry when androidx.startup runs this
 * initializer. Nothing useful is returned.
 */
package com.ixrotix.panda.android.lib.bug.tracker.firebase

import android.content.Context
import androidx.startup.Initializer
import com.ixrotix.panda.android.lib.bug.tracker.TrackerRegistry
import firebasetracker.TrackerListener

class FirebaseTrackerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initTracker(context)
    }

    /**
     * An empty list means startup may run this initializer without first running any other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList<Class<out Initializer<*>>>()

    private fun initTracker(context: Context) {
        TrackerRegistry.getInstance().register(TrackerListener())
    }
}
