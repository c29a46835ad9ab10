/*
 * Contract for switching reordering on or off and reordering a screen stack's drawing operations
 * in place.
 */
package app.screens.order

import com.swmansion.rnscreens.ScreenStack

/** Drawing order */
interface DrawingOrder {
  fun enable()

  fun disable()

  fun reorder(drawingOperations: MutableList<ScreenStack.DrawingOp>)
}
