/*
 * Keeps a shared pool of RequestConfig objects, built with a capacity argument of 10. It stamps
 * the loader's current default placeholder and error images onto every config it returns. Because
 * both create and createFromPool apply the defaults, a change to the loader's defaults reaches the
 * requests made after it.
 */
package s5;

import androidx.annotation.NonNull;

import r5.ObjectPool;

public class ImageRequestPool extends ObjectPool<RequestConfig> {

    // Every request starts with the loader's default placeholder and error images.
    private void applyDefaults(RequestConfig c) {
        c.defaultPlaceholderResId = GlideImageLoader.getInstance().placeholderResId;
        c.defaultPlaceholderDrawable = GlideImageLoader.getInstance().placeholderDrawable;
        c.defaultErrorResId = GlideImageLoader.getInstance().errorResId;
        c.defaultErrorDrawable = GlideImageLoader.getInstance().errorDrawable;
    }

    public static ImageRequestPool getInstance() {
        return ImageRequestPool.InstanceHolder.instance;
    }

    @Override
    public @NonNull RequestConfig create() {
        RequestConfig t = new RequestConfig();
        applyDefaults(t);
        return t;
    }

    /**
     * Defaults are applied again on reuse, replacing whatever values an earlier request left in
     * these fields.
     */
    public @NonNull RequestConfig createFromPool() {
        RequestConfig t = super.obtain();
        applyDefaults(t);
        return t;
    }

    private ImageRequestPool() {
        super(10);
    }

    private static class InstanceHolder {
        private static ImageRequestPool instance = new ImageRequestPool();
    }

}
