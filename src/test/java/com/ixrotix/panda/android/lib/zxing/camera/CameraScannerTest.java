package com.ixrotix.panda.android.lib.zxing.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrotix.panda.android.lib.zxing.camera.config.DefaultCameraConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import camerastandin.StandInCamera;
import scan.ScannerResultListener;

/** The scanner reads a QR code that is held in front of the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraScannerTest {

    @Test
    public void aCodeInFrontOfTheCameraReachesTheListener() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreviewView previewView = new PreviewView(activity);
        activity.setContentView(previewView);
        List<String> read = new ArrayList<>();
        CameraScanner scanner = new CameraScanner(activity, previewView);
        scanner.setConfig(new DefaultCameraConfig(activity).enablePlayBeep(false, 0f, 0).enableVibrate(false, 0))
                .setScannerResultListener(new ScannerResultListener() {
                    @Override
                    public boolean onResult(@NonNull Result result) {
                        read.add(result.getText());
                        return false;
                    }

                    @Override
                    public void onEmptyResult() {
                    }
                });
        BitMatrix qr = new QRCodeWriter().encode("730122018854", BarcodeFormat.QR_CODE, 320, 240);
        Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                image.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        StandInCamera.show(image);
        ((Scanner) scanner).start();
        for (int i = 0; i < 100 && read.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(List.of("730122018854"), read);
    }
}
