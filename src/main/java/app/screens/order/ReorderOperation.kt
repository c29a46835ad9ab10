package app.screens.order

/**
 * A [DrawingOrder] that is off until enabled; subclasses reorder only while it is on.
 */
abstract class ReorderOperation : DrawingOrder {
  var isEnabled = false
    private set

  override fun enable() {
    isEnabled = true
  }

  override fun disable() {
    isEnabled = false
  }
}
