/*
 * Holds every option of one image request as public fields that GlideRequestExecutor reads
 * directly, alongside the fields inherited from RequestBase. Instances come from ImageRequestPool.
 * reset calls the base reset and then returns each field declared here to null, false or zero, so
 * a reused config starts empty. into stores the target view and starts the load at once, so it has
 * to be the last call in a chain.
 */
package s5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.function.Function;

import r5.RequestBase;

public class RequestConfig extends RequestBase {

    /**
     * Possible owners, which getRequestManager tries in the order view, activity, hostActivity,
     * fragment, frameworkFragment, context.
     */
    public FragmentActivity activity;
    public Activity hostActivity;
    public View view;
    public Context context;
    public Fragment fragment;
    public android.app.Fragment frameworkFragment;
    public boolean isPreload;
    public boolean isAsBitmap;
    public View backgroundView;
    public Target<Drawable> drawableTarget;
    public Target<Bitmap> bitmapTarget;
    public RequestListener<Drawable> drawableListener;
    public RequestListener<Bitmap> bitmapListener;
    public DiskCacheStrategy diskCacheStrategy;
    public int overrideSize;
    /**
     * When non-null, this replaces every option the executor would otherwise build from the other
     * fields.
     */
    public RequestOptions requestOptions;
    public Transformation<Bitmap>[] transformations;
    public Transformation<Bitmap> transformation;
    /**
     * A positive value asks Glide for a thumbnail at that fraction of full size, for example 0.25f
     * for a quarter, and overrides both thumbnail arrays and the rounded placeholder thumbnail.
     */
    public float thumbnailMultiplier;
    public RequestBuilder<Bitmap>[] bitmapThumbnails;
    public RequestBuilder<Drawable>[] drawableThumbnails;
    public boolean isCircleCrop;
    public boolean isDontAnimate;

    @Override
    public void reset() {
        // Any field added to this class must also be cleared here, or a pooled config carries it
        // into an unrelated request.
        super.reset();
        this.fragment = null;
        this.frameworkFragment = null;
        this.activity = null;
        this.hostActivity = null;
        this.view = null;
        this.overrideSize = 0;
        this.isPreload = false;
        this.isAsBitmap = false;
        this.context = null;
        this.diskCacheStrategy = null;
        this.transformations = null;
        this.transformation = null;
        this.backgroundView = null;
        this.drawableTarget = null;
        this.bitmapTarget = null;
        this.drawableListener = null;
        this.bitmapListener = null;
        this.isCircleCrop = false;
        this.thumbnailMultiplier = 0;
        this.drawableThumbnails = null;
        this.bitmapThumbnails = null;
        this.isDontAnimate = false;
        this.requestOptions = null;
    }

    @NonNull
    protected RequestConfig setView(@NonNull View view) {
        this.view = view;
        return this;
    }

    @NonNull
    protected RequestConfig setActivity(@NonNull FragmentActivity activity) {
        this.activity = activity;
        return this;
    }


    @NonNull
    @Override
    public RequestConfig load(@Nullable String url) {
        // The modifier receives the url exactly as passed, possibly null, and its result is what
        // gets stored.
        Function<String, String> urlModifier = GlideImageLoader.getInstance().getUrlModifier();
        if (urlModifier != null) {
            url = urlModifier.apply(url);
        }

        super.setUrl(url);
        this.url = url;
        return this;
    }

    @Override
    public void into(@NonNull ImageView view) {
        this.imageView = view;
        // load executes the request and then recycles this object, so callers must not keep or
        // change the config after into returns.
        GlideImageLoader.getInstance().load(this);
    }
}
