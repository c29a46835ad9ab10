package host;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activityhelper.ActivityNotifier;

/**
 * App-wide router for deep links. A deep link is handed to the open pages the same way push and
 * launch links are (ActivityNotifier), and the page's bridge opens its target; other urls are
 * dropped there.
 */
public class Router {

    public Router(@NonNull AppHost host) {
    }

    public void open(@Nullable String url) {
        ActivityNotifier.INSTANCE.notifyActivities(url);
    }
}
