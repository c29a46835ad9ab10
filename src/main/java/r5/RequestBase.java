package r5;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * What one image load is made of: the source, where it goes, and how it is shown. The source type
 * is 1 url, 2 file, 3 uri, 4 resource id; 0 loads nothing.
 */
public abstract class RequestBase {

    public int sourceType;
    public String url;
    public File file;
    public Uri uri;
    public int resId;
    public ImageView imageView;
    public int placeholderResId;
    public Drawable placeholderDrawable;
    public int errorResId;
    public Drawable errorDrawable;
    public int defaultPlaceholderResId;
    public Drawable defaultPlaceholderDrawable;
    public int defaultErrorResId;
    public Drawable defaultErrorDrawable;
    public float cornerRadius;
    public int blurRadius;
    public boolean centerInside;
    public boolean fitCenter;
    public boolean skipMemoryCache;
    public boolean skipDiskCache;
    public int width;
    public int height;

    /**
     * Clears every field, so a pooled request keeps no view or image from its last load.
     */
    public void reset() {
        sourceType = 0;
        url = null;
        file = null;
        uri = null;
        resId = 0;
        imageView = null;
        placeholderResId = 0;
        placeholderDrawable = null;
        errorResId = 0;
        errorDrawable = null;
        defaultPlaceholderResId = 0;
        defaultPlaceholderDrawable = null;
        defaultErrorResId = 0;
        defaultErrorDrawable = null;
        cornerRadius = 0;
        blurRadius = 0;
        centerInside = false;
        fitCenter = false;
        skipMemoryCache = false;
        skipDiskCache = false;
        width = 0;
        height = 0;
    }

    protected void setUrl(@Nullable String url) {
        this.url = url;
        this.sourceType = 1;
    }

    @NonNull
    public abstract RequestBase load(@Nullable String url);

    /** Starts the load into the view. */
    public abstract void into(@NonNull ImageView view);
}
