package com.ixrotix.panda.android.lib.bug.tracker

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The bug trackers of the app (each registered once, e.g. by its androidx.startup initializer)
 * and the user and session that every report carries.
 */
class TrackerRegistry private constructor() {

    /** One place that crash reports go to. */
    interface Tracker {
        fun report(throwable: Throwable, userId: String?, session: String?)
    }

    private val trackers = CopyOnWriteArrayList<Tracker>()

    @Volatile
    private var userId: String? = null

    @Volatile
    private var session: String? = null

    fun register(tracker: Tracker) {
        trackers.addIfAbsent(tracker)
    }

    fun setUserId(userId: String?): TrackerRegistry {
        this.userId = userId
        return this
    }

    fun setSession(session: String?): TrackerRegistry {
        this.session = session
        return this
    }

    /** Hands the throwable to every registered tracker, in the order they were registered. */
    fun report(throwable: Throwable) {
        trackers.forEach { it.report(throwable, userId, session) }
    }

    companion object {
        @get:JvmName("lazyValue")
        private val instance by lazy { TrackerRegistry() }

        fun getInstance(): TrackerRegistry = instance
    }
}
