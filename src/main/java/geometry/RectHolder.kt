/*
 * Holds a RectF together with two Int values in read-only properties.
 */
package geometry

import android.graphics.RectF

class RectHolder(val sequence: Int, val rectangle: RectF, val flags: Int)
