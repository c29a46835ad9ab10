/*
 * Maps view ids to slot 1 or 2.
 */
package app.view

import android.view.View
import androidx.annotation.Keep

object ViewSlotHelper {

    // Odd ids use slot 1, even ids slot 2
    @JvmStatic
    fun slotFor(viewId: Int): Int =
        if (viewId % 2 != 0) 1 else 2

    @JvmStatic
    fun slotOfView(view: View): Int = slotFor(view.id)

    @JvmStatic
    fun resolveSlot(viewId: Int, direction: Int): Int {
        val rawSlot = if (direction == -1) 1 else 2
        // Example: id 12 with direction -1 gives 2, while 11 or 13 gives 1. Any other direction
        // gives 2.
        if (rawSlot != 1 || endsWithOne(viewId)) {
            return rawSlot
        }
        return if (viewId % 2 == 0) 2 else rawSlot
    }

    @JvmStatic
    @Keep
    fun endsWithOne(viewId: Int): Boolean = viewId % 10 == 1
}
