/*
 * Something with an integer width and height that can paint itself onto a Canvas.
 */
package image

import android.graphics.Canvas

interface DrawableSurface {
    val width: Int
    val height: Int

    fun draw(canvas: Canvas)
}
