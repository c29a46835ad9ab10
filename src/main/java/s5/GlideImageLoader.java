/*
 * Hands out pooled request configs and runs them through one process-wide loader. A caller starts
 * with a with overload, which takes a config from ImageRequestPool with this object's default
 * images copied in. The caller fills in the config, and the config's into method calls load. load
 * passes the config to a GlideRequestExecutor that is created on first use, then returns the
 * config to the pool. When urlModifier is non-null, RequestConfig.load uses it to rewrite each
 * url.
 */
package s5;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.function.Function;

import q5.ImageRequestFactory;
import q5.RequestExecutor;

public class GlideImageLoader implements ImageRequestFactory<RequestConfig> {

    /**
     * Loader-wide defaults that ImageRequestPool copies into each config it hands out. A resource
     * id of 0 means none is set.
     */
    public @DrawableRes int placeholderResId;
    public Drawable placeholderDrawable;
    public @DrawableRes int errorResId;
    public Drawable errorDrawable;
    private Function<String, String> urlModifier;
    private RequestExecutor<RequestConfig> loader;

    private RequestExecutor<RequestConfig> getLoader() {
        if (loader == null) {
            loader = new GlideRequestExecutor();
        }

        return loader;
    }

    private GlideImageLoader() {

    }

    public static GlideImageLoader getInstance() {
        return GlideImageLoader.InstanceHolder.instance;
    }

    public Function<String, String> getUrlModifier() {
        return urlModifier;
    }

    // Runs the request and hands the config back to the pool.
    public void load(@NonNull RequestConfig config) {
        getLoader().execute(config);
        ImageRequestPool.getInstance().recycle(config);
    }

    @Override
    public @NonNull RequestConfig with(@NonNull FragmentActivity activity) {
        return ImageRequestPool.getInstance().createFromPool().setActivity(activity);
    }

    @Override
    public @NonNull RequestConfig with(@NonNull View view) {
        return ImageRequestPool.getInstance().createFromPool().setView(view);
    }

    /**
     * Holder idiom: the instance is built when this class is first loaded, which is on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final GlideImageLoader instance = new GlideImageLoader();
    }

}
