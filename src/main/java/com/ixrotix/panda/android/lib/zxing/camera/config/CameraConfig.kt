/*
 * Contract for building the CameraX preview, camera selector and image analysis for a preview
 * view, plus switches for vibration and beep feedback. The parameter defaults (vibration on for 50
 * ms, beep on at half volume with the default sound) match the initial values in
 * AbstractCameraConfig.
 */
package com.ixrotix.panda.android.lib.zxing.camera.config

import androidx.annotation.FloatRange
import androidx.annotation.RawRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import scan.DefaultResources

interface CameraConfig {

    fun enableVibrate(enable:Boolean = true, duration:Long = 50): CameraConfig

    fun createPreview(previewView: PreviewView): Preview

    fun createSelector(): CameraSelector

    fun createImageAnalysis(previewView: PreviewView): ImageAnalysis

    fun enablePlayBeep(play: Boolean = true,
                                  @FloatRange(from = 0.0, to = 1.0) volume: Float = 0.5f,
                                  @RawRes resId: Int = DefaultResources.default_phone_scan_beep): CameraConfig
}
