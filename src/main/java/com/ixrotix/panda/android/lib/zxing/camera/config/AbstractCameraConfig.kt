/*
 * Stores the vibration and beep settings that camera configs share, and leaves preview, selector
 * and analysis creation to subclasses. Each setter overwrites every field in its group and returns
 * the config for chaining. The properties are read-only from outside.
 */
package com.ixrotix.panda.android.lib.zxing.camera.config

import androidx.annotation.FloatRange
import androidx.annotation.RawRes
import scan.DefaultResources

abstract class AbstractCameraConfig : CameraConfig {

    var vibrateEnabled: Boolean = true; private set
    var vibrateDuration: Long = 50; private set
    var playBeep: Boolean = true; private set
    @FloatRange(from = 0.0, to = 1.0)
    var beepVolume: Float = 0.5f; private set
    @RawRes
    var beepResId: Int = DefaultResources.default_phone_scan_beep; private set

    override fun enableVibrate(enable:Boolean, duration:Long):AbstractCameraConfig {
        vibrateEnabled = enable
        vibrateDuration = duration
        return this
    }

    override fun enablePlayBeep(play: Boolean,
                                @FloatRange(from = 0.0, to = 1.0) volume: Float,
                                @RawRes resId: Int): AbstractCameraConfig {
        playBeep = play
        beepVolume = volume
        beepResId = resId
        return this
    }
}
