/*
 * A React Native UI event whose name and optional payload are fixed at construction, while view id
 * and coalescing key go to the base Event.
 */
package rn.event

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class RnEvent(
    private val eventName: String,
    private val eventData: WritableMap?,
    viewId: Int,
    coalescingKey: Int
) : Event<RnEvent>(viewId, coalescingKey) {

    override fun getEventName(): String {
        return eventName
    }

    override fun getEventData(): WritableMap? {
        return eventData
    }
}
