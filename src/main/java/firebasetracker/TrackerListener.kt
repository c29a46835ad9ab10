package firebasetracker

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrotix.panda.android.lib.bug.tracker.TrackerRegistry

/**
 * The Firebase bug tracker: records each reported throwable in Crashlytics, with the user id and
 * the session as keys of the report.
 */
class TrackerListener : TrackerRegistry.Tracker {

    override fun report(throwable: Throwable, userId: String?, session: String?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(userId.orEmpty())
        crashlytics.setCustomKey("session", session.orEmpty())
        crashlytics.recordException(throwable)
    }
}
