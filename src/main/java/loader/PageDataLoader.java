package loader;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.util.HashMap;

import app.country.CountryConfigManager;

/**
 * Turns the page paths that H5 and React Native pages are opened with into the address they load.
 * A path with a scheme (http, https, file, ...) is used as it is; an H5 path without one is
 * joined to the current country's H5 package prefix.
 */
public class PageDataLoader {

    /**
     * The address of an H5 page or null when there is no path.
     */
    @Nullable
    public String resolve(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (Uri.parse(path).getScheme() != null) {
            return path;
        }
        String prefix = CountryConfigManager.Companion.getInstance().getH5PackageUrlPrefix();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        return prefix + "/" + trimLeadingSlashes(path);
    }

    /**
     * Resolves the page's address and hands its query parameters to dataConsumer before returning
     * it, so the page can fill its data before loading.
     */
    @NonNull
    public String buildUrl(@Nullable String path, @NonNull Consumer<HashMap<String, String>> dataConsumer) {
        String url = resolve(path);
        HashMap<String, String> data = new HashMap<>();
        if (url == null) {
            dataConsumer.accept(data);
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                data.put(name, uri.getQueryParameter(name));
            }
        }
        dataConsumer.accept(data);
        return url;
    }

    /**
     * The route a React Native page is launched with, or null when there is none.
     */
    @Nullable
    public String load(@Nullable String rnPath) {
        return rnPath == null ? null : processRNPathFormat(rnPath);
    }

    /**
     * React Native routes are given without leading slashes, e.g. "main-tabs".
     */
    @NonNull
    public String processRNPathFormat(@NonNull String rnPath) {
        return trimLeadingSlashes(rnPath.trim());
    }

    private static String trimLeadingSlashes(String path) {
        int start = 0;
        while (start < path.length() && path.charAt(start) == '/') {
            start++;
        }
        return path.substring(start);
    }
}
