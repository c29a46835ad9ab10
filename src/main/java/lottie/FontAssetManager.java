/*
 * Resolves Lottie fonts to typefaces using two caches: one keyed by font name for the raw
 * typeface, and one keyed by name and style for the styled result. getTypeface checks the styled
 * cache first. On a miss it loads the raw typeface through the name cache, the delegate or the
 * assets, applies bold or italic from the style string, and stores the result. Asset lookups use
 * the AssetManager of the view passed as the drawable callback.
 */
package lottie;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;

public class FontAssetManager {

    /**
     * Mutated on every lookup so a cache probe allocates no new key; it must never be stored in
     * the map itself.
     */
    private final MutablePair<String> reusableKey = new MutablePair<>();
    private final Map<MutablePair<String>, Typeface> fontCacheByKey = new HashMap<>();
    private final Map<String, Typeface> fontCache = new HashMap<>();
    private final AssetManager assets;
    private String fontExtension = ".ttf";
    @Nullable
    private FontAssetDelegate delegate;

    public FontAssetManager(final Drawable.Callback callback, @Nullable FontAssetDelegate delegate) {
        this.delegate = delegate;
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            // Without a view there is no AssetManager, so every asset-based lookup later gets null
            // assets.
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }

    /**
     * Lookup order: name cache, delegate typeface (styled, then by name), delegate asset path,
     * then "fonts/<name><extension>" from assets. A typeface already set on the Font wins over
     * all of these and is not cached.
     */
    private Typeface loadTypeface(Font font) {
        String name = font.getName();
        Typeface typeface = fontCache.get(name);
        if (typeface != null) {
            return typeface;
        }

        String style = font.getStyle();
        String family = font.getFamily();
        FontAssetDelegate delegate = this.delegate;
        if (delegate != null) {
            typeface = delegate.fetchFont(name, style, family);
            if (typeface == null) {
                typeface = this.delegate.fetchFont(name);
            }
        }

        delegate = this.delegate;
        if (delegate != null && typeface == null) {
            String fontAssetPath = delegate.getFontPath(name, style, family);
            if (fontAssetPath == null) {
                fontAssetPath = this.delegate.getFontPath(name);
            }
            if (fontAssetPath != null) {
                typeface = Typeface.createFromAsset(assets, fontAssetPath);
            }
        }

        if (font.getTypeface() != null) {
            return font.getTypeface();
        }

        if (typeface == null) {
            // With the default extension, a font named Roboto resolves to fonts/Roboto.ttf.
            String fontAssetPath = "fonts/" + name + fontExtension;
            typeface = Typeface.createFromAsset(assets, fontAssetPath);
        }

        fontCache.put(name, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // Matching is by substring, so a style such as "Bold Italic" gives BOLD_ITALIC and a style
        // with neither word gives NORMAL.
        boolean useItalic = style.contains("Italic");
        boolean useBold = style.contains("Bold");
        int styleType = Typeface.NORMAL;

        if (useItalic && useBold) {
            styleType = Typeface.BOLD_ITALIC;
        } else if (useItalic) {
            styleType = Typeface.ITALIC;
        } else if (useBold) {
            styleType = Typeface.BOLD;
        }

        // Returns the same instance when its style already matches, instead of deriving a new
        // typeface.
        if (typeface.getStyle() == styleType) {
            return typeface;
        }

        return Typeface.create(typeface, styleType);
    }

    public Typeface getTypeface(Font font) {
        reusableKey.set(font.getName(), font.getStyle());
        Typeface ref = fontCacheByKey.get(reusableKey);
        if (ref != null) {
            return ref;
        }

        Typeface typeface = loadTypeface(font);
        typeface = applyStyle(typeface, font.getStyle());
        // A fresh key is stored because reusableKey changes on the next call, which would alter
        // the stored entry's key.
        MutablePair<String> key = new MutablePair<>();
        key.set(font.getName(), font.getStyle());
        fontCacheByKey.put(key, typeface);
        return typeface;
    }

    /**
     * Affects only names not yet in the name cache.
     */
    public void setFontExtension(String extension) {
        fontExtension = extension;
    }

    /**
     * Fonts already cached keep the typeface they resolved with the previous delegate.
     */
    public void setDelegate(@Nullable FontAssetDelegate assetDelegate) {
        delegate = assetDelegate;
    }
}
