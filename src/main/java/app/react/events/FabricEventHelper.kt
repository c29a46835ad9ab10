/*
 * Adds a ReactContext extension that sends an event through the Fabric UI manager's event
 * dispatcher.
 */
package app.react.events

import com.facebook.react.bridge.ReactContext
import com.facebook.react.fabric.FabricUIManager
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.Event

/**
 * Fabric dispatch events helper.
 */
fun ReactContext.dispatchEvent(event: Event<*>) {
  // The cast throws if the manager returned for type 2 is not a FabricUIManager.
  val uiManager = UIManagerHelper.getUIManager(this, 2) as FabricUIManager
  uiManager.eventDispatcher.dispatchEvent(event)
}
