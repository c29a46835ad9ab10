/*
 * These static routing helpers sit behind ViewNavigator. Every path goes through buildPostcard to
 * get an ARouter Postcard from ActivityRegistry, and launched routes always carry view params
 * under "key_view_params", with DefaultViewParams used in place of null. navigate fills the
 * Postcard with params and launcher info, then lets an optional callback see it. It then posts the
 * launch to DelayedTaskRunner, so the launch runs later and only if the host is still active at
 * that time. The finish helpers act only on Activity hosts and set a result Intent that carries
 * the host's params unless the caller already put some there.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.jalrebex.web.merchant.base.base.activity.trigger.AbsViewTrigger;
import com.jalrebex.web.merchant.base.base.fragment.error.PathErrorFragment;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams;

import registry.ActivityRegistry;
import callback.Callback;
import albedor.AlbeDor;
import page.PageHost;
import app.config.ActivityStack;
import thread.DelayedTaskRunner;

public class NavigationUtils {
    @NonNull
    static Fragment createFragment(@NonNull String fragment, @Nullable BaseViewParams viewParams,
                                   @Nullable Callback<Fragment> consumer) {
        // Unknown routes fall back to an error page that receives the requested path
        Object target = NavigationUtils.buildPostcard(fragment).navigation();
        // navigation() returns whatever the route builds; anything that is not a Fragment,
        // including null, yields a PathErrorFragment.
        Fragment result = target instanceof Fragment
                ? (Fragment) target
                : new PathErrorFragment();
        // A Bundle must exist first because both the error path key and the view params are
        // written into getArguments().
        if (result.getArguments() == null) {
            result.setArguments(new Bundle());
        }
        if (result instanceof PathErrorFragment) {
            result.getArguments().putString("KEY_ACTIVITY_INTERCEPTOR_VIEW_PATH", fragment);
        }
        putViewParams(viewParams, result.getArguments());
        // The consumer runs last, so it receives the fragment with all arguments already set.
        if (consumer != null) {
            consumer.accept(result);
        }
        return result;
    }

    /**
     * @param path path
     * @return Postcard
     */
    @NonNull
    static public Postcard buildPostcard(@NonNull final String path) {
        // A null or empty path is replaced by a fixed default path before lookup, so the registry
        // never gets an empty key.
        String realPath = TextUtils.isEmpty(path) ? "/xxx/xxx" : path;
        ActivityRegistry registry = ActivityRegistry.getInstance();
        return registry.getPostcard(realPath);
    }

    private static void finishActivityAfterTransition(@NonNull Activity activity) {
        activity.finishAfterTransition();
    }

    @NonNull
    private static Intent ensureExtras(@Nullable Intent resultData) {
        // Guarantees a non-null Intent that already has an extras Bundle, creating either one as
        // needed, so later getParcelableExtra and putExtra calls have something to work on.
        Intent intent = resultData != null ? resultData : new Intent();
        if (intent.getExtras() == null) {
            intent.putExtras(new Bundle());
        }

        return intent;
    }

    private static void runNavigationAsync(@NonNull PageHost<? extends BaseViewParams> view,
                                           @NonNull final Postcard postcard) {
        // Posting defers the launch; navigateNow checks isActive again when the task runs, so a
        // host that became inactive in the meantime does not start the route.
        DelayedTaskRunner.Companion.getInstance()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        navigateNow(view, postcard);
                    }
                });
    }

    static void navigate(@NonNull PageHost<? extends BaseViewParams> view, @NonNull AlbeDor albeDor,
                         @NonNull String path, @Nullable final BaseViewParams viewParams,
                         @Nullable Callback<Postcard> interceptorNav) {
        // Params and launch info are written before interceptorNav runs, so the callback sees the
        // complete Postcard, and anything it changes is what gets launched.
        Postcard postcard = NavigationUtils.buildPostcard(path);
        withViewParams(postcard, viewParams);
        putLaunchInfo(view, albeDor, postcard);
        if (interceptorNav != null) {
            interceptorNav.accept(postcard);
        }

        runNavigationAsync(view, postcard);
    }

    static void finishWithResult(@NonNull PageHost<? extends BaseViewParams> view, int resultCode,
                                 @Nullable Intent resultData) {
        // Non-Activity hosts are ignored. The result is set before finishing so the previous page
        // receives it, and the activity is then removed from ActivityStack.
        if (view instanceof Activity) {
            Intent result = buildResultIntent(view, resultData);
            Activity activity = (Activity) view;
            activity.setResult(resultCode, result);
            finishActivityAfterTransition(activity);
            ActivityStack.getInstance().remove(activity);
        }
    }

    static void finishWithTrigger(@NonNull AbsViewTrigger<?> trigger,
                                  @NonNull PageHost<? extends BaseViewParams> view, int resultCode,
                                  @Nullable Intent result) {
        if ((view instanceof Activity)) {
            // A null result is replaced by a new Intent so the trigger has somewhere to go;
            // buildResultIntent adds the host params afterwards.
            Intent realData = result != null ? result : new Intent();
            realData.putExtra("KEY_VIEW_ACTION_TRIGGER", trigger);
            finishWithResult(view, resultCode, realData);
        }
    }

    private static void navigateNow(PageHost view, Postcard postcard) {
        if (view.isActive()) {
            // The host's view code is used as the request code, so the result of the launched page
            // comes back tagged with it.
            postcard.navigation((Activity) view, view.getViewCode());
        }
    }

    private static void putViewParams(@Nullable BaseViewParams viewParams,
                                      @NonNull Bundle arguments) {
        arguments.putParcelable("key_view_params",
                viewParams == null ? new DefaultViewParams() : viewParams);
    }

    private static void withViewParams(@NonNull Postcard postcard,
                                       @Nullable BaseViewParams viewParams) {
        postcard.withParcelable("key_view_params",
                viewParams == null ? new DefaultViewParams() : viewParams);
    }

    @NonNull
    static Intent buildResultIntent(@NonNull PageHost<? extends BaseViewParams> view,
                                    @Nullable Intent result) {
        Intent finalIntent = ensureExtras(result);
        // Params already in the result are kept; the host's params are added only when the key is
        // missing.
        if (finalIntent.getParcelableExtra("key_view_params") == null) {
            finalIntent.putExtra("key_view_params", view.getViewParams());
        }
        return finalIntent;
    }

    private static void putLaunchInfo(@NonNull PageHost<? extends BaseViewParams> view,
                                      @NonNull AlbeDor albeDor, @NonNull Postcard postcard) {
        // launcher_view_code is written on every launch, whether or not the host has a page.
        postcard.withInt("launcher_view_code", view.getViewCode());
        // The key is written only when the host has a page, but its value comes from albeDor.
        if (view.getPage() != null) {
            postcard.withString("key_launch_page", albeDor.getPageKey());
        }
    }
}
