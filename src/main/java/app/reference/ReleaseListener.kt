/*
 * A callback for a released SharedReference, with any exception, plus a tracking flag.
 */
package app.reference

import com.facebook.common.references.SharedReference

interface ReleaseListener {
    fun onReleased(reference: SharedReference<Any>, exception: Throwable?);
    fun isTracking(): Boolean;
}
