package launch;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrebex.web.merchant.base.base.activity.base.BaseMvvmActivity;

import delegate.DefaultPageDelegate;
import delegate.PageDelegate;

/**
 * Sets the activity's content (a view built in code wins over the layout id), then runs the page
 * hooks in the default delegate's order.
 */
public class DefaultPageLauncher implements PageLauncher {
    private final PageDelegate delegate = new DefaultPageDelegate();

    @Override
    public void onLaunch(@NonNull BaseMvvmActivity<?, ?> activity, @NonNull Bundle viewBundle,
                         @Nullable Bundle savedInstanceState) {
        View content = activity.createContentView();
        if (content != null) {
            activity.setContentView(content);
        } else {
            activity.setContentView(activity.getContentViewResId());
        }
        delegate.initPage(activity, savedInstanceState, viewBundle);
    }
}
