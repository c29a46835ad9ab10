/*
 * Forwards React events to Reanimated's nodes manager, looking up the ReanimatedModule from the
 * context on first use and caching it.
 */
package app.react.events

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.Event
import com.swmansion.reanimated.ReanimatedModule

class ReanimatedEventDispatcher {
    private var reanimatedModule: ReanimatedModule? = null
  fun <T : Event<T>> dispatchEvent(event: T, reactApplicationContext: ReactContext) {
      if (reanimatedModule == null) {
          reanimatedModule = reactApplicationContext.getNativeModule(ReanimatedModule::class.java)
      }

      // Nothing is dispatched while the module or its nodesManager is null.
      reanimatedModule?.nodesManager?.onEventDispatch(event)
  }
}
