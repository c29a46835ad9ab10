package com.ixrotix.panda.android.lib.zxing.analyzer

import androidx.camera.core.ImageProxy
import com.google.zxing.Result

/**
 * Decodes one camera frame; null when it holds no code.
 */
interface ImageAnalyzer {
    fun analyze(image: ImageProxy): Result?
}
