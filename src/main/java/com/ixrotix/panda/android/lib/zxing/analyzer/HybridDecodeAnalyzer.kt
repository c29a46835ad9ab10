/*
 * Decodes a frame region with a ZXing MultiFormatReader over a HybridBinarizer in up to three
 * passes: the region as given, then a clockwise-rotated copy if rotation is enabled, then an
 * inverted copy if inversion is enabled. The first pass that yields a result ends the chain, and
 * decode failures become null.
 */
package com.ixrotix.panda.android.lib.zxing.analyzer

import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import decodeconfig.DecodeConfig

/**
 * 对帧数据通过混合二值化器进行解码，支持可配的反色、旋转。
 */
class HybridDecodeAnalyzer(
    private val config: DecodeConfig
) : AbstractZxingAnalyzer(config) {

    private val reader: MultiFormatReader by lazy { MultiFormatReader() }

    private fun decodeSource(source: LuminanceSource): Result? {
        var result: Result?
        try {
            // Hints are reloaded from the config before every decode, so config changes apply to
            // the next decode; any reader exception counts as no result.
            reader.setHints(decodeConfig.getHints())
            result = reader.decodeWithState(
                BinaryBitmap(
                    HybridBinarizer(source)
                )
            )
        } catch (ex: Exception) {
            result = null
        }
        return result
    }

    // 对字节流旋转，使用 90 度顺时针旋转。这里要注意，width 和 height 均为原始的值，返回的 LuminanceSource 则将 width 和 height 反转。
    private fun rotateFrame(
        data: ByteArray, width: Int, height: Int,
        left: Int, top: Int,
        regionWidth: Int, regionHeight: Int
    ): LuminanceSource {
        val rotatedData = ByteArray(data.size)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixel (x, y) moves to row x, column height-1-y of a height-wide image; e.g. with
                // width 4 and height 3, pixel (0,0) lands at index 2.
                rotatedData[x * height + height - y - 1] = data[x + y * width]
            }
        }
        // The rotated image is height wide and width tall, so the region starts at left
        // height-top-regionHeight and top left, with its width and height swapped.
        return PlanarYUVLuminanceSource(
            rotatedData,
            height,
            width,
            height - top - regionHeight,
            left,
            regionHeight,
            regionWidth,
            false
        )
    }

    override fun decodeRegion(
        imageByteArray: ByteArray,
        width: Int,
        height: Int,
        left: Int,
        top: Int,
        regionWidth: Int,
        regionHeight: Int
    ): Result? {
        val source: LuminanceSource = PlanarYUVLuminanceSource(
            imageByteArray,
            width,
            height,
            left,
            top,
            regionWidth,
            regionHeight,
            false
        )
        var result: Result? = decodeSource(source)
        if (result == null && config.isRotateEnabled()) {
            // 尝试旋转
            result = decodeSource(
                rotateFrame(imageByteArray, width, height, left, top, regionWidth, regionHeight)
            )
        }
        if (result == null && config.isInvertEnabled()) {
            // 尝试反色
            result = decodeSource(source.invert())
        }
        return result
    }

}
