package app.image

import android.graphics.Bitmap

/**
 * Where [BitmapLoader] puts a loaded bitmap; hasAlpha tells whether the bitmap must keep
 * transparency.
 */
interface ImageTarget {
    fun hasAlpha(): Boolean

    fun setBitmap(bitmap: Bitmap)
}
