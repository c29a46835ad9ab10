package host;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;

import app.config.ActivityStack;
import deeplink.DeepLinkChecker;
import registry.ActivityRegistry;

/**
 * App-wide router for deep links: "scheme://app/ui/x/YActivity?k=v" opens the page at route
 * "/app/ui/x/YActivity" with k as a string extra. Push and launch links reach it through the page
 * on top (ActivityNotifier, the page's bridge, deeplink/openPage); other urls are dropped.
 */
public class Router {

    @NonNull
    private final AppHost host;

    public Router(@NonNull AppHost host) {
        this.host = host;
    }

    public void open(@Nullable String url) {
        if (!DeepLinkChecker.isDeepLink(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Postcard postcard = ActivityRegistry.getInstance().getPostcard("/" + uri.getHost() + uri.getPath());
        for (String key : uri.getQueryParameterNames()) {
            postcard.withString(key, uri.getQueryParameter(key));
        }
        Activity top = ActivityStack.getInstance().getTopActivity();
        Context context = top != null ? top : (Context) host;
        postcard.navigation(context);
    }
}
