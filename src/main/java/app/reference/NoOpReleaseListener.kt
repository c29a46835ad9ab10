/*
 * Implements ReleaseListener by ignoring each release and reporting that tracking is off.
 */
package app.reference

import com.facebook.common.references.SharedReference

class NoOpReleaseListener : ReleaseListener {
    override fun onReleased(reference: SharedReference<Any>, exception: Throwable?) {
        // Do nothing.
    }

    override fun isTracking(): Boolean {
        return false
    }
}
