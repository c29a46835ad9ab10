package app.screens.order

import com.swmansion.rnscreens.ScreenStack
import java.util.Collections

/**
 * Draw operations in reverse order by simply reversing the draw operations list.
 */
class ReverseAllOrder : ReorderOperation() {
  override fun reorder(drawingOperations: MutableList<ScreenStack.DrawingOp>) {
    if (!isEnabled) return

    // Reverses the whole list in place, so [a,b,c] becomes [c,b,a].
    Collections.reverse(drawingOperations)
  }
}
