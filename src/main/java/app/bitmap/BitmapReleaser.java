/*
 * Provides one shared releaser, created on the first getInstance call, that frees a Bitmap by
 * recycling it when Fresco's CloseableReference releases it.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.facebook.common.references.ResourceReleaser;

public class BitmapReleaser implements ResourceReleaser<Bitmap> {
    private static BitmapReleaser instance;

    private BitmapReleaser() {
    }

    public static BitmapReleaser getInstance() {
        if (instance == null) {
            instance = new BitmapReleaser();
        }

        return instance;
    }

    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }
}
