package app.screen.events

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.EventDispatcher

/**
 * Common base class for a Screen events. Provides some basic functionalities neccessary for
 * event handling.
 */
abstract class ScreenEventBase(private val reactContext: ReactContext, val viewTag: Int) {

    /**
     * The dispatcher is resolved once at construction. If no dispatcher exists for viewTag,
     * construction throws, so instances never hold a null dispatcher.
     */
    protected val eventDispatcher: EventDispatcher =
        UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewTag) ?: throw IllegalStateException("[RNScreens] Nullish event dispatcher for view with tag: $viewTag")

    protected fun getSurfaceId(): Int {
        return UIManagerHelper.getSurfaceId(reactContext)
    }

    companion object
}
