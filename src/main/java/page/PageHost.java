package page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;

import albedor.AlbeDor;
import analytics.Analytics;
import app.navigation.Navigator;
import loading.LoadingView;

/**
 * A page: the base activities, fragments and dialogs all implement it, so helpers, view actions
 * and delegates work with any of them. The page set-up hooks are called by the page delegates in
 * the order initVariable, initView, showTitleBar, initListener, initAdapter, then bindData (or
 * bindData4NoNet when there is no network).
 *
 * @param <T> the page's view params type
 */
public interface PageHost<T> {

    Navigator getNavi();

    LoadingView getMsgBox();

    Context getActivityCtx();

    boolean isActive();

    FragmentManager obtainFragmentManager();

    T getViewParams();

    String getTagClassName();

    default AlbeDor getPage() {
        return null;
    }

    default String getScreenName() {
        return getTagClassName();
    }

    default boolean isNeedTrackView() {
        return false;
    }

    /**
     * The page's analytics; only the analytics base pages have one.
     */
    default Analytics getAnaly() {
        return null;
    }

    default int getViewCode() {
        return 0;
    }

    default ToolbarExt getToolbarExt() {
        return null;
    }

    /**
     * Runs before the page's super.onCreate.
     */
    default void onCreateFirstCall(Bundle savedInstanceState) {
    }

    /**
     * A view built in code; when null, the layout of getContentViewResId is inflated.
     */
    default View createContentView() {
        return null;
    }

    default int getContentViewResId() {
        return 0;
    }

    default void initVariable(Bundle bundle) {
    }

    default void initView(Bundle bundle) {
    }

    default void showTitleBar(Bundle bundle) {
    }

    default void initListener(Bundle bundle) {
    }

    default void initAdapter(Bundle bundle) {
    }

    default void bindData(Bundle bundle) {
    }

    default void bindData4NoNet(Bundle bundle) {
    }

    default void onViewClick(View view) {
    }
}
