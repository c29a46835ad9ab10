package app.bitmap;

import android.graphics.Bitmap;

import reference.Reference;

public abstract class BitmapProvider {

    public BitmapProvider() {
    }

    /**
     * Every overload ends in createBitmap, so a subclass only supplies that; ARGB_8888 is the
     * default config.
     */
    public Reference<Bitmap> getBitmap(int width, int height) {
        return this.getBitmapWithConfig(width, height, Bitmap.Config.ARGB_8888);
    }

    public Reference<Bitmap> getBitmapWithConfig(int width, int height, Bitmap.Config config) {
        return this.getBitmapInternal(width, height, config, null);
    }

    /**
     * The extra argument is not used here.
     */
    public Reference<Bitmap> getBitmapInternal(int width, int height, Bitmap.Config config, Object extra) {
        return this.createBitmap(width, height, config);
    }

    public abstract Reference<Bitmap> createBitmap(int width, int height, Bitmap.Config config);
}
