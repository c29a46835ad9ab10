/*
 * Page action that shows the host's loading indicator, cancelable or not, when loading is true,
 * and hides it otherwise.
 */
package pageaction;

import androidx.annotation.NonNull;

import page.PageHost;

/**
 * 页面处于Loading状态动作
 */
public class LoadingAction implements PageAction {

    private boolean loading;
    private boolean cancelable;

    /**
     * Loading shown through this constructor cannot be cancelled.
     */
    public LoadingAction(boolean loading) {
        this.loading = loading;
        this.cancelable = false;
    }

    @Override
    public void applyTo(@NonNull PageHost<?> pageHost) {
        if (loading) {
            pageHost.getMsgBox().showLoading(cancelable);
        } else {
            pageHost.getMsgBox().hideLoading();
        }
    }

    public LoadingAction(boolean loading, boolean cancelable) {
        this.loading = loading;
        this.cancelable = cancelable;
    }
}
