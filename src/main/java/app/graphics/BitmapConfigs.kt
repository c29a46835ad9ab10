/*
 * Picks bitmap configs by API level. From API 26 the supported set adds RGBA_F16 and the default
 * becomes HARDWARE; earlier releases use only ARGB_8888.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build

val colorSpace: ColorSpace? = null

private val supportedConfigs: Array<Bitmap.Config> =
    if (Build.VERSION.SDK_INT >= 26) {
        arrayOf(
            Bitmap.Config.ARGB_8888,
            Bitmap.Config.RGBA_F16
        )
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }

val defaultConfig: Bitmap.Config =
    if (Build.VERSION.SDK_INT >= 26) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }
