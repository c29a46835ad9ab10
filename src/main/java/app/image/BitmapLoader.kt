/*
 * Moves a Glide resource's bitmap into an ImageTarget and marks the bitmap as having alpha when
 * the target has alpha. It returns false and does nothing if either argument is null.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.Resource

object BitmapLoader {

    @JvmStatic
    fun applyBitmap(target: ImageTarget?, resource: Resource<Bitmap>?): Boolean {
        return if (target != null && resource != null) {
            val bitmap: Bitmap = resource.get()
            if (target.hasAlpha()) bitmap.setHasAlpha(true)
            target.setBitmap(bitmap)
            true
        } else {
            false
        }
    }

}
