/*
 * When enabled, reverses in place only the part of the drawing list from startIndex to the end.
 */
package app.screens.order

import com.swmansion.rnscreens.ScreenStack
import java.util.Collections

/**
 * Draw operations in reverse order starting from given index.
 */
class PartialReverseOrder(private val startIndex: Int) : ReorderOperation() {
  override fun reorder(drawingOperations: MutableList<ScreenStack.DrawingOp>) {
    if (!isEnabled) return

    var left = startIndex
    var right = drawingOperations.size - 1

    // The two pointers meet in the middle. With size 5 and startIndex 2, it swaps 2 and 4 and then
    // stops, so a,b,c,d,e becomes a,b,e,d,c.
    while (left < right) {
      Collections.swap(drawingOperations, left, right)
      left++
      right--
    }
  }
}
