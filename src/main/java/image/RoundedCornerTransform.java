/*
 * transform paints the source through a clamping BitmapShader onto a pooled ARGB_8888 bitmap of
 * the same size, filling only the inset rounded rectangle. equals, hashCode and updateDiskCacheKey
 * all depend on radius and margin, so Glide's caches keep results of different settings apart.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds an image's corners by radius pixels, leaving margin pixels
 * clear on every side.
 */
public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * ID goes into both hashCode and the disk cache key; changing it changes every key.
     */
    private static final String ID = "image.RoundedCornerTransform";

    private final int radius;
    private final float margin;

    public RoundedCornerTransform(int radius, float margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's own size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The area outside the rounded rectangle is never painted, so the bitmap must carry alpha
        // for those corners to show through.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: width 100 and margin 4 give a rectangle from x 4 to x 96.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin),
                radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == radius
                && ((RoundedCornerTransform) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31 + Float.floatToIntBits(margin);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The 8 bytes are 4 for the int radius followed by 4 for the float margin.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putFloat(margin).array());
    }
}
