/*
 * Reports drawer slide progress to React Native as topDrawerSlide, with the offset in the payload
 * under the key offset.
 */
package app.drawer

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class DrawerSlideEvent(viewTag: Int, surfaceId: Int, val offset: Float): Event<DrawerSlideEvent>(surfaceId, viewTag) {

    companion object {}

    override fun getEventData(): WritableMap {
        // The Float is widened to fit putDouble.
        return Arguments.createMap().apply { putDouble("offset", offset.toDouble()) }
    }

    override fun getEventName(): String {
        return "topDrawerSlide"
    }
}
