/*
 * Default camera setup: a selector built with no filters, and a preview and an analysis that share
 * one target resolution derived from the screen. The analysis keeps only the latest frame.
 * Rotation follows the preview view's display, or falls back to 0 when the view has no display.
 */
package com.ixrotix.panda.android.lib.zxing.camera.config

import android.content.Context
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView

class DefaultCameraConfig(
    val context: Context,
) : AbstractCameraConfig() {

    // 按屏幕宽高比选择 4:3 或 16:9 的目标分辨率
    private val targetSize by lazy {
        // Keeps the shorter side at screen size and scales the longer side. Ratios above 0.7 get
        // 4:3, and narrower ones get 16:9. For example, a 1080x2340 screen has a ratio of 0.46,
        // which gives Size(1080, 1080/9*16) = Size(1080, 1920). Integer division truncates before
        // the multiply, so a width of 1000 with 4:3 gives 1000/3*4 = 1332.
        with(context.resources) {
            val w = displayMetrics.widthPixels
            val h = displayMetrics.heightPixels
            if (w < h) {
                if (w * 1.0 / h > 0.7) {
                    Size(w, w / 3 * 4)
                }else {
                    Size(w, w / 9 * 16)
                }
            } else {
                if (h * 1.0 / w > 0.7) {
                    Size(h / 3 * 4, h)
                }else {
                    Size(h / 9 * 16, h)
                }
            }
        }
    }

    override fun createPreview(previewView: PreviewView): Preview {
        return Preview.Builder()
            .setTargetRotation(previewView.display?.rotation ?: Surface.ROTATION_0)
            .setTargetResolution(targetSize)
            .build()
    }

    override fun createSelector(): CameraSelector {
        return CameraSelector.Builder()
            .build()
    }

    override fun createImageAnalysis(previewView: PreviewView): ImageAnalysis {
        // Keep-only-latest drops frames that arrive while the analyzer is busy, so decoding never
        // queues up behind the camera.
        return ImageAnalysis.Builder()
            .setTargetResolution(targetSize)
            .setTargetRotation(previewView.display?.rotation ?: Surface.ROTATION_0)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }
}
