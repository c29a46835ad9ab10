/*
 * Chooses which part of a luminance frame to decode from the DecodeConfig and hands it to
 * decodeRegion: the whole frame for full-area scans, the configured rectangle if one is set,
 * otherwise a centred square.
 */
package com.ixrotix.panda.android.lib.zxing.analyzer

import com.google.zxing.Result
import decodeconfig.DecodeConfig

/**
 * 支持局部（居中区域、矩形、方形等区域）解码的抽象类。
 */
abstract class AbstractZxingAnalyzer(
    val decodeConfig: DecodeConfig
) : RotatingImageAnalyzer() {

    override fun decodeFrame(
        imageByteArray: ByteArray, width: Int, height: Int
    ): Result? {
        return if (decodeConfig.isFullAreaScan()) {
            decodeRegion(imageByteArray, width, height, 0, 0, width, height)
        } else {
            val rect = decodeConfig.getAreaRect()
            if (rect != null) {
                decodeRegion(
                    imageByteArray,
                    width,
                    height,
                    rect.left,
                    rect.top,
                    rect.width(),
                    rect.height()
                )
            } else {
                // Square side is the shorter frame edge times the area ratio, shifted by the
                // configured offsets; e.g. 640x480 with ratio 0.8 gives 384, left (640-384)/2=128
                // and top (480-384)/2=48 before offsets.
                val squareSize = (width.coerceAtMost(height) * decodeConfig.getAreaRatio()).toInt()
                decodeRegion(
                    imageByteArray,
                    width,
                    height,
                    (width - squareSize) / 2 + decodeConfig.getAreaOffsetX(),
                    (height - squareSize) / 2 + decodeConfig.getAreaOffsetY(),
                    squareSize,
                    squareSize
                )
            }
        }
    }

    abstract fun decodeRegion(
        imageByteArray: ByteArray,
        width: Int,
        height: Int,
        left: Int,
        top: Int,
        regionWidth: Int,
        regionHeight: Int
    ): Result?

}
