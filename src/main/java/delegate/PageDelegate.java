/*
 * Contract for objects that build and set up a page for a PageHost: createView supplies the root
 * view, initPage runs setup, and onDestroyView is the teardown hook.
 */
package delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import page.PageHost;

public interface PageDelegate {
    void initPage(@NonNull PageHost<?> pageHost, @Nullable Bundle savedInstanceState, Bundle bundle);

    @NonNull
    View createView(@NonNull PageHost<?> pageHost, @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onDestroyView();
}
