package viewparams;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams;

/**
 * Reads a page's view params from its launch bundle (activity extras or fragment arguments),
 * where they are kept under "key_view_params".
 */
public final class ViewParamsHelper {

    public static final String KEY_VIEW_PARAMS = "key_view_params";

    private ViewParamsHelper() {
    }

    /**
     * Lets the saved state unparcel the app's params classes; it must run before the page's
     * super.onCreate restores its fragments.
     */
    public static void restoreSavedState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(ViewParamsHelper.class.getClassLoader());
        }
    }

    /**
     * The activity's extras, or a new bundle when it has none. The app's launcher activity gets
     * DefaultViewParams when it needs params and has none: the launcher, the reloading screen and
     * a push all start it without any.
     */
    @NonNull
    public static Bundle getViewBundle(@NonNull Activity activity, boolean paramsRequired) {
        Intent intent = activity.getIntent();
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.setClassLoader(ViewParamsHelper.class.getClassLoader());
        if (paramsRequired && getViewParams(bundle) == null && isLauncherActivity(activity)) {
            bundle.putParcelable(KEY_VIEW_PARAMS, new DefaultViewParams());
        }
        return bundle;
    }

    private static boolean isLauncherActivity(@NonNull Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        return launch != null && activity.getComponentName().equals(launch.getComponent());
    }

    @Nullable
    public static BaseViewParams getViewParams(@NonNull Bundle bundle) {
        return bundle.getParcelable(KEY_VIEW_PARAMS);
    }

    /**
     * True when the page needs params and neither its bundle nor its view model holds any.
     */
    public static boolean shouldRedirect(boolean paramsRequired, @Nullable BaseViewParams bundleParams,
                                         @Nullable BaseViewParams currentParams) {
        return paramsRequired && bundleParams == null && currentParams == null;
    }

    /**
     * The fragment's arguments, created and set when it has none.
     */
    @NonNull
    public static Bundle getParamsBundle(@NonNull Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        arguments.setClassLoader(ViewParamsHelper.class.getClassLoader());
        return arguments;
    }

    /**
     * Keeps the params in the fragment's arguments, so a re-created fragment gets them again.
     */
    public static void attachParams(@NonNull Fragment fragment, @Nullable BaseViewParams params) {
        if (params != null) {
            getParamsBundle(fragment).putParcelable(KEY_VIEW_PARAMS, params);
        }
    }

    public static void bindViewParams(@NonNull Fragment fragment, @Nullable BaseViewParams params) {
        attachParams(fragment, params);
    }
}
