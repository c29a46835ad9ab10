/*
 * Turns a YUV_420_888 camera frame into a tightly packed luminance array from its first plane and
 * passes it to decodeFrame, retrying once with the array rotated 90 degrees clockwise and the
 * dimensions swapped; other formats yield null.
 */
package com.ixrotix.panda.android.lib.zxing.analyzer

import android.graphics.ImageFormat
import androidx.camera.core.ImageProxy
import com.google.zxing.Result

abstract class RotatingImageAnalyzer : ImageAnalyzer {
    override fun analyze(image: ImageProxy): Result? {
        if (image.format == ImageFormat.YUV_420_888) {
            val plane: ImageProxy.PlaneProxy = image.planes[0]
            val bufferByteArray = plane.buffer
            val width = image.width
            val height = image.height
            val rowStride = plane.rowStride
            val start = bufferByteArray.position()
            val remaining = width * height
            val byteArray = ByteArray(remaining)
            // Copies row by row because rowStride can exceed the width; repositioning the buffer
            // skips each row's padding.
            for (row in 0 until height) {
                bufferByteArray.position(start + row * rowStride)
                bufferByteArray.get(byteArray, row * width, width)
            }
            var result: Result? = decodeFrame(byteArray, width, height)

            if (result == null) {
                // 旋转 90 度
                val rotatedData = ByteArray(remaining)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        rotatedData[x * height + height - y - 1] = byteArray[x + y * width]
                    }
                }
                // Width and height are swapped because the rotated array is height pixels wide.
                result = decodeFrame(rotatedData, height, width)
            }
            return result
        } else {
            return null
        }
    }

    abstract fun decodeFrame(imageByteArray: ByteArray, width: Int, height: Int): Result?
}
