/*
 * Minimal page delegate that runs the host's init steps in the same order as the default one. It
 * sets up no toolbar back handler and binds no data.
 */
package delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import page.PageHost;

public class SimplePageDelegate implements PageDelegate {
    @Override
    public void initPage(@NonNull PageHost<?> pageHost, @Nullable Bundle savedInstanceState, Bundle bundle) {
        pageHost.initVariable(bundle);
        pageHost.initView(bundle);
        pageHost.showTitleBar(bundle);
        pageHost.initListener(bundle);
        pageHost.initAdapter(bundle);
    }

    @NonNull
    @Override
    public View createView(@NonNull PageHost<?> pageHost, @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always inflates the host's layout resource and never consults createContentView; the
        // view is returned unattached to container.
        return inflater.inflate(pageHost.getContentViewResId(), container, false);
    }

    @Override
    public void onDestroyView() {
    }
}
