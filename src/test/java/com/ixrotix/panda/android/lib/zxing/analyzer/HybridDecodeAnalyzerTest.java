/*
 * Checks that the hybrid analyzer reads a QR code from a synthetic camera frame. frameOf turns a
 * ZXing bit matrix into an ImageProxy with a single, tightly packed luma plane, a crop rectangle
 * over the whole frame and the YUV_420_888 format. The test encodes a text, wraps it as a frame
 * and compares the decoded text with the one encoded.
 */
package com.ixrotix.panda.android.lib.zxing.analyzer;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import decodeconfig.DecodeConfig;

/** The scanner's analyzer reads a voucher's QR code from a camera frame made of an image. */
@RunWith(RobolectricTestRunner.class)
// the decoder alone: a plain Application, not the app's start-up
@Config(application = android.app.Application.class)
public class HybridDecodeAnalyzerTest {

    /** A camera frame standing in for the device's: the Y plane of a black-on-white image. */
    private static ImageProxy frameOf(BitMatrix image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // One byte per pixel, row after row: in a 320-wide frame, pixel (5, 2) sits at 2 * 320 + 5
        // = 645.
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set bits become 0 and clear bits 255, giving dark modules on a light background.
                luma[y * width + x] = (byte) (image.get(x, y) ? 0 : 255);
            }
        }
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            // Strides of width and 1 describe the packed array exactly.
            @Override public int getRowStride() { return width; }
            @Override public int getPixelStride() { return 1; }
            // Wrapping on each call gives every caller its own buffer position, starting at 0,
            // over the same array.
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(luma); }
        };
        return new ImageProxy() {
            @Override public void close() { }
            @Override public Rect getCropRect() { return new Rect(0, 0, width, height); }
            @Override public void setCropRect(Rect rect) { }
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getHeight() { return height; }
            @Override public int getWidth() { return width; }
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[]{plane}; }
            @Override public ImageInfo getImageInfo() { return null; }
            @Override public Image getImage() { return null; }
        };
    }

    @Test
    public void aQrCodeInTheFrameIsRead() throws Exception {
        BitMatrix qr = new QRCodeWriter().encode("730122018854", BarcodeFormat.QR_CODE, 320, 240);
        assertEquals("730122018854", new HybridDecodeAnalyzer(new DecodeConfig()).analyze(frameOf(qr)).getText());
    }
}
