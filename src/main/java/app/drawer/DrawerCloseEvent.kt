/*
 * Sends a drawer-close notification to React Native as topDrawerClose, with an empty payload.
 */
package app.drawer

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

/**
 * The base constructor takes surfaceId before viewTag, so the order is swapped here.
 */
class DrawerCloseEvent(viewTag: Int, surfaceId: Int) : Event<DrawerCloseEvent>(surfaceId, viewTag) {

    companion object {}

    override fun getEventData(): WritableMap {
        return Arguments.createMap()
    }

    override fun getEventName(): String {
        return "topDrawerClose"
    }
}
