package launch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.base.activity.base.BaseMvvmActivity;

/**
 * Sets up a view-model activity once its params are in place: content view first, then the page
 * hooks. BaseMvvmActivity calls it from onCreate.
 */
public interface PageLauncher {
    void onLaunch(@NonNull BaseMvvmActivity<?, ?> activity, @NonNull Bundle viewBundle,
                  @Nullable Bundle savedInstanceState);
}
