/*
 * Serves locally stored HTML pages to a WebView instead of loading them from the network. A
 * request qualifies only when the global offline-intercept switch is on, its Accept header starts
 * with text/html, and its URL maps to a channel. The channel then selects a file named
 * channel_…html in the resource directory, which is served if it is recent enough. Returning null
 * at any step lets the WebView load the page normally.
 */
package webcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.ixrotix.panda.android.lib.tool.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.country.CountryConfigManager;

import app.globalconfig.GlobalConfig;

import app.context.AppContext;

import common.H5ResourceStore;

public class WebCacheInterceptor {

    private boolean isCacheDisabled() {
        return !GlobalConfig.Companion.getInstance().isOfflineRequestIntercept();
    }

    @Nullable
    @WorkerThread
    public WebResourceResponse shouldInterceptRequest(@Nullable WebResourceRequest request) {
        if (isCacheDisabled()) {
            return null;
        }
        if (request == null || request.getUrl() == null || !isHtmlRequest(request)) {
            return null;
        }
        String channel = resolveChannel(request.getUrl().toString());
        if (channel == null) {
            return null;
        }
        String filename = findCachedHtmlFile(channel);
        return filename == null ? null : loadCachedResponse(filename);
    }

    @Nullable
    @WorkerThread
    private String resolveChannel(@NonNull String url) {
        // Debug builds map any URL under the package prefix to the single configured debug
        // channel; other builds take the channel from the host name.
        return AppContext.getInstance().isDebug() ? resolveDebugChannel(url) : extractLeafletChannel(url);
    }

    @Nullable
    @WorkerThread
    private String resolveDebugChannel(@NonNull String url) {
        String packageUrlPrefix = CountryConfigManager.Companion.getInstance().getH5PackageUrlPrefix();
        if (StringUtils.isNotEmpty(packageUrlPrefix) && url.startsWith(packageUrlPrefix)) {
            return AppContext.getInstance().getDebugChannel();
        }
        return null;
    }

    @Nullable
    @WorkerThread
    private String extractLeafletChannel(@NonNull String url) {
        try {
            Matcher matcher = Pattern.compile("^(?:http|https)://pkg-leaflet-([a-z]+?)\\.shop\\.example")
                .matcher(url);
            return matcher.find() ? matcher.group(1) : null;
        } catch (Exception e) {
            ExceptionUtils.print(WebCacheInterceptor.class, e);
            return null;
        }
    }

    @Nullable
    @WorkerThread
    private String getAcceptHeader(@Nullable WebResourceRequest request) {
        if (request == null || request.getRequestHeaders() == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        // Header names are lowercased so Accept is found under any casing; values are lowercased
        // too.
        request.getRequestHeaders().forEach((key, value) -> putLowerCaseHeader(headers, key, value));
        return headers.get("accept");
    }

    @WorkerThread
    private boolean isHtmlRequest(@Nullable WebResourceRequest request) {
        String accept = getAcceptHeader(request);
        return accept != null && accept.indexOf("text/html") == 0;
    }

    @Nullable
    @WorkerThread
    private String findCachedHtmlFile(@NonNull String channel) {
        File resourceDir = new File(getResourceDir());
        if (!resourceDir.exists() || !resourceDir.isDirectory()) {
            return null;
        }
        // When several files match, the first one File.list returns is used, and that order is not
        // specified; an I/O failure makes list return null, which also gives null here.
        String[] files = resourceDir.list((dir, name) -> matchesCachedFile(channel, dir, name));
        return files != null && files.length > 0 ? files[0] : null;
    }

    @Nullable
    @WorkerThread
    private WebResourceResponse loadCachedResponse(@NonNull String filename) {
        File file = new File(getResourceDir() + File.separator + filename);
        // cached pages are used for at most 48 hours
        boolean cached = file.exists()
            && file.canRead()
            && 172800000L > System.currentTimeMillis() - file.lastModified();
        // 172800000 ms is 48 × 3600 × 1000, so a file modified 47 hours ago is served and one
        // modified 49 hours ago is not.
        if (!cached) {
            return null;
        }
        try {
            // The stream is handed to the response and is not closed here.
            return new WebResourceResponse("text/html", "utf-8", new FileInputStream(file));
        } catch (Exception e) {
            ExceptionUtils.print(WebCacheInterceptor.class, e);
            return null;
        }
    }

    @NonNull
    @WorkerThread
    private String getResourceDir() {
        return H5ResourceStore.getPath("resource", null);
    }

    private static boolean matchesCachedFile(String channel, File dir, String name) {
        // The underscore keeps channel abc from matching abcd_page.html, while abc_page.html
        // matches.
        return name != null && name.startsWith(channel + "_") && name.endsWith(".html");
    }

    private static void putLowerCaseHeader(Map<String, String> headers, String key, String value) {
        // Headers with a null name or value are skipped.
        if (key == null || value == null) {
            return;
        }
        headers.put(key.toLowerCase(Locale.US), value.toLowerCase(Locale.US));
    }
}
