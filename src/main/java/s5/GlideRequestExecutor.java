/*
 * Turns a filled RequestConfig into a Glide request. execute first picks a RequestManager from the
 * first usable owner and stops when there is none. It then builds RequestOptions or takes the
 * caller's own, and starts a bitmap or drawable request from the source that sourceType selects.
 * intoBitmap or intoDrawable then attach a listener and a thumbnail and deliver the result into an
 * image view, a background view or a custom target. For both placeholder and error images, the
 * request's own values come before the loader-wide defaults copied into the config.
 */
package s5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import image.RoundedCornerTransform;
import jp.wasabeef.glide.transformations.BlurTransformation;
import q5.RequestExecutor;

public class GlideRequestExecutor implements RequestExecutor<RequestConfig> {

    // The thumbnail is the placeholder image with the request's rounded corners.
    private RequestBuilder<Bitmap> buildBitmapThumbnail(@NonNull RequestBuilder<Bitmap> requestBuilder, @NonNull RequestConfig config) {
        // The float radius is truncated to int, so 12.7f becomes 12.
        RoundedCornerTransform roundedCornerTransform = new RoundedCornerTransform((int) config.cornerRadius, 0f);
        // Uses the same precedence as applyPlaceholders: own resource id, then own drawable, then
        // default resource id, then default drawable. With none of these set, it returns null, and
        // intoBitmap passes that null straight to thumbnail.
        if (null == config.placeholderDrawable && config.placeholderResId == 0) {
            if (config.defaultPlaceholderResId != 0) {
                // clone() leaves the main builder untouched while the copy is pointed at the
                // placeholder source.
                return requestBuilder.clone().load(config.defaultPlaceholderResId).transform(roundedCornerTransform);
            }

            if (config.defaultPlaceholderDrawable == null) {
                return null;
            }

            return requestBuilder.clone().load(config.defaultPlaceholderDrawable).transform(roundedCornerTransform);
        }

        if (config.placeholderResId != 0) {
            return requestBuilder.clone().load(config.placeholderResId).transform(roundedCornerTransform);
        }

        return requestBuilder.clone().load(config.placeholderDrawable).transform(roundedCornerTransform);
    }

    /**
     * Drawable counterpart of buildBitmapThumbnail, with the same precedence and the same null
     * result when no placeholder exists.
     */
    private RequestBuilder<Drawable> buildDrawableThumbnail(@NonNull RequestBuilder<Drawable> requestBuilder, @NonNull RequestConfig config) {
        RoundedCornerTransform roundedCornerTransform = new RoundedCornerTransform((int) config.cornerRadius, 0f);
        if (null == config.placeholderDrawable && config.placeholderResId == 0) {
            if (config.defaultPlaceholderResId != 0) {
                return requestBuilder.clone().load(config.defaultPlaceholderResId).transform(roundedCornerTransform);
            }

            if (config.defaultPlaceholderDrawable == null) {
                return null;
            }

            return requestBuilder.clone().load(config.defaultPlaceholderDrawable).transform(roundedCornerTransform);
        }

        if (config.placeholderResId != 0) {
            return requestBuilder.clone().load(config.placeholderResId).transform(roundedCornerTransform);
        }

        return requestBuilder.clone().load(config.placeholderDrawable).transform(roundedCornerTransform);
    }

    @Nullable
    private RequestManager getRequestManager(@NonNull RequestConfig config) {
        RequestManager requestManager = null;
        // Owners are checked in a fixed order, and the first whose context passes isContextValid
        // is used, so a view set through with(View) wins over any activity. Returns null when none
        // qualifies, for example when the only owner is a finishing FragmentActivity.
        if (null != config.view && isContextValid(config.view.getContext())) {
            requestManager = Glide.with(config.view);
        } else if (isContextValid(config.activity)) {
            requestManager = Glide.with(config.activity);
        } else if (isContextValid(config.hostActivity)) {
            requestManager = Glide.with(config.hostActivity);
        } else {
            // Fragments are judged by their current activity, so a fragment whose getActivity()
            // returns null is skipped.
            if(null != config.fragment && isContextValid(config.fragment.getActivity())){
                requestManager = Glide.with(config.fragment);
            }else if(null != config.frameworkFragment && isContextValid(config.frameworkFragment.getActivity())){
                requestManager = Glide.with(config.frameworkFragment);
            } else if (isContextValid(config.context)) {
                requestManager = Glide.with(config.context);
            }
        }

        return requestManager;
    }

    private void intoBitmap(@NonNull RequestBuilder<Bitmap> requestBuilder, @NonNull RequestConfig config) {
        if (null != config.bitmapListener) {
            requestBuilder = requestBuilder.listener(config.bitmapListener);
        }

        // Only one thumbnail source is used. A positive multiplier wins over explicit thumbnail
        // builders, which win over the rounded placeholder thumbnail. With none of these and
        // cornerRadius 0, no thumbnail is set.
        if (config.thumbnailMultiplier > 0) {
            requestBuilder = requestBuilder.thumbnail(config.thumbnailMultiplier);
        } else if (config.bitmapThumbnails != null) {
            requestBuilder = requestBuilder.thumbnail(config.bitmapThumbnails);
        } else if (config.cornerRadius > 0) {
            requestBuilder = requestBuilder.thumbnail(buildBitmapThumbnail(requestBuilder, config));
        }

        // Targets are tried in the order image view, background view, custom target. If none is
        // set, into is never called, so Glide never starts the request.
        if (null != config.imageView) {
            requestBuilder.into(config.imageView);
        } else if (null != config.backgroundView) {
            // This anonymous target reads config.backgroundView when the bitmap arrives and sets
            // the bitmap, wrapped in a BitmapDrawable, as that view's background.
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    config.backgroundView.setBackground(new BitmapDrawable(resource));
                }
            });
        } else if (null != config.bitmapTarget) {
            requestBuilder.into(config.bitmapTarget);
        }

    }

    /**
     * Mirror of intoBitmap with the same listener, thumbnail and target precedence, except that
     * the drawable is set as the background without wrapping.
     */
    private void intoDrawable(@NonNull RequestBuilder<Drawable> requestBuilder, @NonNull RequestConfig config) {
        if (null != config.drawableListener) {
            requestBuilder = requestBuilder.listener(config.drawableListener);
        }

        if (config.thumbnailMultiplier > 0) {
            requestBuilder = requestBuilder.thumbnail(config.thumbnailMultiplier);
        } else if (config.drawableThumbnails != null) {
            requestBuilder = requestBuilder.thumbnail(config.drawableThumbnails);
        } else if (config.cornerRadius > 0) {
            requestBuilder = requestBuilder.thumbnail(buildDrawableThumbnail(requestBuilder, config));
        }

        if (null != config.imageView) {
            requestBuilder.into(config.imageView);
        } else if (null != config.backgroundView) {
            requestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    config.backgroundView.setBackground(resource);
                }
            });
        } else if (null != config.drawableTarget) {
            requestBuilder.into(config.drawableTarget);
        }

    }

    /**
     * Null is never valid. A FragmentActivity is valid only while it is neither finishing nor
     * destroyed. Any other non-null context, including a plain Activity or an application context,
     * is accepted without further checks.
     */
    private boolean isContextValid(@Nullable Context context) {
        boolean valid = false;
        if (context instanceof FragmentActivity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                valid = true;
            }
        } else if (null != context) {
            valid = true;
        }
        return valid;
    }

    @NonNull
    private RequestOptions applyCaching(@NonNull RequestConfig config, @NonNull RequestOptions requestOptions) {
        RequestOptions options = requestOptions;
        if (config.skipMemoryCache) {
            options = options.skipMemoryCache(true);
        }

        if (config.skipDiskCache) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        // Runs after the skipDiskCache step, so an explicit strategy wins. For example,
        // skipDiskCache true together with DiskCacheStrategy.ALL ends with ALL.
        if (config.diskCacheStrategy != null) {
            options = options.diskCacheStrategy(config.diskCacheStrategy);
        }

        return options;
    }

    @NonNull
    private RequestOptions applyScaling(@NonNull RequestConfig config, @NonNull RequestOptions requestOptions) {
        RequestOptions options;
        // centerInside beats fitCenter, and with neither flag set the result is centerCrop, so
        // every built option set carries some scaling.
        if (config.centerInside) {
            options = requestOptions.centerInside();
        } else if (config.fitCenter) {
            options = requestOptions.fitCenter();
        } else {
            options = requestOptions.centerCrop();
        }
        return options;
    }

    @NonNull
    private RequestOptions applySize(@NonNull RequestConfig config, @NonNull RequestOptions requestOptions) {
        RequestOptions options = requestOptions;
        // Both dimensions must be positive to be used. For example, width 200 with height 0 falls
        // through to overrideSize as a square size, and if overrideSize is also 0, no size is
        // forced.
        if (config.height > 0 && config.width > 0) {
            options = options.override(config.width, config.height);
        } else if (config.overrideSize > 0) {
            options = options.override(config.overrideSize);
        }

        return options;
    }

    @NonNull
    private RequestOptions applyPlaceholders(@NonNull RequestConfig config, @NonNull RequestOptions requestOptions) {
        RequestOptions options = requestOptions;
        // The request's own values win over the defaults, and at each level a resource id beats a
        // drawable. For example, with nothing own set, no default id and a default drawable, the
        // default drawable becomes the placeholder.
        if (null == config.placeholderDrawable && config.placeholderResId == 0) {
            if (config.defaultPlaceholderResId != 0) {
                options = options.placeholder(config.defaultPlaceholderResId);
            } else if (config.defaultPlaceholderDrawable != null) {
                options = options.placeholder(config.defaultPlaceholderDrawable);
            }
        } else if (config.placeholderResId != 0) {
            options = options.placeholder(config.placeholderResId);
        } else {
            options = options.placeholder(config.placeholderDrawable);
        }

        // The error image follows the same four-step precedence, independently of the placeholder.
        if (null == config.errorDrawable && config.errorResId == 0) {
            if (config.defaultErrorResId != 0) {
                options = options.error(config.defaultErrorResId);
            } else if (config.defaultErrorDrawable != null) {
                options = options.error(config.defaultErrorDrawable);
            }
        } else if (config.errorResId != 0) {
            options = options.error(config.errorResId);
        } else {
            options = options.error(config.errorDrawable);
        }

        return options;
    }

    @NonNull
    private RequestOptions applyTransforms(@NonNull RequestConfig config, @NonNull RequestOptions requestOptions) {
        RequestOptions options = requestOptions;
        // Glide keeps only the last transform or transforms call. Each later step in this method
        // replaces earlier ones, including the scaling from applyScaling. For example,
        // cornerRadius 8 with blurRadius 5 ends with only the blur.
        if (config.isCircleCrop) {
            options = options.circleCrop();
        }

        // The scaling is repeated in the same transforms call as RoundedCorners, so the corners
        // are cut on the scaled image rather than the scaling being replaced.
        if (config.cornerRadius > 0 && config.centerInside) {
            options = options.transforms(new CenterInside(), new RoundedCorners((int) config.cornerRadius));
        } else if (config.cornerRadius > 0 && config.fitCenter) {
            options = options.transforms(new FitCenter(), new RoundedCorners((int) config.cornerRadius));
        } else if (config.cornerRadius > 0) {
            options = options.transform(new RoundedCornerTransform((int) config.cornerRadius, 0f));
        }

        if (config.blurRadius > 0) {
            options = options.transform(new BlurTransformation(config.blurRadius));
        }

        if (null != config.transformations) {
            options = options.transforms(config.transformations);
        }

        if (null != config.transformation) {
            options = options.transform(config.transformation);
        }

        if (config.isDontAnimate) {
            options = options.dontAnimate();
        }

        return options;
    }

    @NonNull
    private RequestOptions getRequestOptions(RequestConfig config) {
        // Caller-supplied options are used as they are, so the config's placeholder, scaling,
        // cache, size and transform fields have no effect.
        if(null != config.requestOptions){
            return config.requestOptions;
        }

        // Each step receives the previous result and returns the options to keep chaining, and
        // transforms run last.
        RequestOptions options = new RequestOptions();
        options = applyPlaceholders(config, options);
        options = applyScaling(config, options);
        options = applyCaching(config, options);
        options = applySize(config, options);
        options = applyTransforms(config, options);

        return options;
    }

    @Override
    public void execute(@NonNull RequestConfig config) {
        RequestManager requestManager = getRequestManager(config);
        // Without a usable owner nothing is loaded and no listener is called.
        if (null == requestManager) {
            return;
        }

        RequestOptions options = getRequestOptions(config);
        // Source type: 1 url, 2 file, 3 uri, 4 resource id.
        if (config.isAsBitmap) {
            if (config.sourceType == 1) {
                intoBitmap(requestManager.asBitmap().load(config.url).apply(options), config);
            } else if (config.sourceType == 2) {
                intoBitmap(requestManager.asBitmap().load(config.file).apply(options), config);
            } else if (config.sourceType == 3) {
                intoBitmap(requestManager.asBitmap().load(config.uri).apply(options), config);
            } else if (config.sourceType == 4) {
                intoBitmap(requestManager.asBitmap().load(config.resId).apply(options), config);
            }

            // Returning here keeps bitmap requests out of the drawable path below. A sourceType
            // outside 1 to 4 loads nothing on either path.
            return;
        }

        if (config.sourceType == 1) {
            intoDrawable(requestManager.load(config.url).apply(options), config);
        } else if (config.sourceType == 2) {
            intoDrawable(requestManager.load(config.file).apply(options), config);
        } else if (config.sourceType == 3) {
            intoDrawable(requestManager.load(config.uri).apply(options), config);
        } else if (config.sourceType == 4) {
            intoDrawable(requestManager.load(config.resId).apply(options), config);
        }

    }

}
