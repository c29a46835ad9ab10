/*
 * Every bitmap request goes through a chain of overloads down to the abstract createBitmap, so a
 * subclass only has to supply that one method and get back a Fresco reference-counted bitmap.
 */
package app.bitmap;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public abstract class BitmapProvider {

    public BitmapProvider() {
    }

    /**
     * When no config is given, ARGB_8888 is used.
     */
    public CloseableReference<Bitmap> getBitmap(int width, int height) {
        return this.getBitmapWithConfig(width, height, Bitmap.Config.ARGB_8888);
    }

    public CloseableReference<Bitmap> getBitmapWithConfig(int width, int height, Bitmap.Config config) {
        return this.getBitmapInternal(width, height, config, null);
    }

    /**
     * The extra argument is not used at this level; it is simply dropped before createBitmap.
     */
    public CloseableReference<Bitmap> getBitmapInternal(int width, int height, Bitmap.Config config, Object extra) {
        return this.createBitmap(width, height, config);
    }

    public abstract CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config);
}
