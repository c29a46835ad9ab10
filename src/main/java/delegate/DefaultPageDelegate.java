/*
 * Runs a page's setup through its PageHost. initPage calls the host's init steps in a fixed order,
 * makes the toolbar's left view pop the current page, and binds data last, with or without
 * network. createView prefers a view the host builds itself over inflating its layout resource.
 */
package delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrotix.panda.android.lib.tool.NetworkUtils;
import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;

import page.PageHost;

/**
 * 页面委托实现：按固定顺序初始化页面，并根据网络状态绑定数据。
 */
public class DefaultPageDelegate implements PageDelegate {
    /**
     * Pops the current page off the host's navigator.
     */
    private static void goBack(PageHost pageHost, View lefView) {
        pageHost.getNavi().popCurrent();
    }

    /**
     * Picks the binding path on each call: bindData when the host's activity context reports a
     * network, and bindData4NoNet otherwise.
     */
    private void bindContent(@NonNull PageHost<?> pageHost, Bundle bundle) {
        if (NetworkUtils.isNetworkAvailable(pageHost.getActivityCtx())) {
            pageHost.bindData(bundle);
        } else {
            pageHost.bindData4NoNet(bundle);
        }
    }

    private void setupToolbar(PageHost<?> pageHost) {
        ToolbarExt toolbarExt = pageHost.getToolbarExt();
        // A host with no toolbar extension gets no back handler; the remaining init steps still
        // run.
        if (toolbarExt == null) {
            return;
        }
        toolbarExt.setOnLeftViewDefaultClick(lefView -> goBack(pageHost, lefView));
    }

    @Override
    public void initPage(@NonNull PageHost<?> pageHost, @Nullable Bundle savedInstanceState, Bundle bundle) {
        pageHost.initVariable(bundle);
        pageHost.initView(bundle);
        pageHost.showTitleBar(bundle);
        setupToolbar(pageHost);
        pageHost.initListener(bundle);
        pageHost.initAdapter(bundle);
        bindContent(pageHost, bundle);
    }

    @NonNull
    @Override
    public View createView(@NonNull PageHost<?> pageHost, @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null from createContentView falls back to inflating getContentViewResId. Because
        // attachToRoot is false, container only supplies layout params and the view comes back
        // unattached.
        View view = pageHost.createContentView();
        return null == view ? inflater.inflate(pageHost.getContentViewResId(), container, false) : view;
    }

    @Override
    public void onDestroyView() {
    }
}
