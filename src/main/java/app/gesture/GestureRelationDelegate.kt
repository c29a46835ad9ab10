/*
 * Declares four yes/no queries an implementer answers for a pair of gesture handlers, deciding how
 * the first gesture relates to the other.
 */
package app.gesture

import com.swmansion.gesturehandler.core.GestureHandler

interface GestureRelationDelegate {
    fun shouldRecognizeSimultaneously(
        gesture: GestureHandler,
        otherGesture: GestureHandler
    ): Boolean

    fun shouldRequireToWaitFor(
        gesture: GestureHandler,
        otherGesture: GestureHandler
    ): Boolean

    fun shouldWaitFor(
        gesture: GestureHandler,
        otherGesture: GestureHandler
    ): Boolean

    fun shouldBeCancelledBy(
        gesture: GestureHandler,
        otherGesture: GestureHandler
    ): Boolean
}
