/*
 * The caller's thread only fetches the ContentResolver; a new thread runs save, and a main-looper
 * Handler hands its boolean to the callback. save strips any data: prefix, decodes the base64 and
 * picks a name and MIME type. It then inserts a MediaStore row under Pictures and writes the bytes
 * into it. If anything throws after the row is created, the row is deleted.
 */
package download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.params.DownloadH5ParamsModel;

import java.io.OutputStream;

import io.reactivex.functions.Consumer;
import page.PageHost;

/**
 * Saves an image that the H5 page hands over (base64, optionally as a data: URL) to the album,
 * off the main thread, and reports true/false on the main thread.
 */
public class ImageDownloader {

    public void download(@NonNull DownloadH5ParamsModel params, @NonNull PageHost<?> page, @NonNull Consumer<Boolean> callback) {
        // The resolver is taken here, before the thread starts, so the worker never calls into the
        // page itself.
        ContentResolver resolver = page.getActivityCtx().getContentResolver();
        new Thread(() -> {
            boolean saved = save(resolver, params);
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // The callback's checked exception is caught here so it cannot escape the
                    // posted Runnable.
                    callback.accept(saved);
                } catch (Exception ignored) {
                    // the page is gone
                }
            });
        }, "ImageDownloader").start();
    }

    private static boolean save(ContentResolver resolver, DownloadH5ParamsModel params) {
        String data = params.getData();
        if (data == null || data.isEmpty()) {
            return false;
        }
        // Example: "data:image/png;base64,AAAA" has its comma at index 21, so the substring from
        // 22 leaves "AAAA". Plain base64 without the prefix is left untouched.
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        // A null or empty file type falls back to png.
        String type = params.getFileType() == null || params.getFileType().isEmpty() ? "png" : params.getFileType();
        Uri uri = null;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + "." + type);
            // Only "jpg" is mapped, to image/jpeg; any other type goes in as given, e.g. "png"
            // gives image/png.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (type.equals("jpg") ? "jpeg" : type));
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return false;
                }
                out.write(bytes);
            }
            return true;
        } catch (Exception e) {
            // Decoding happens before the insert, so a bad base64 string leaves uri null and
            // nothing to delete; only a failed write removes the inserted row.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }
}
