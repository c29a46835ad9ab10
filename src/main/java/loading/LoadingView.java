/*
 * Defines the loading and message callbacks a screen can receive: the loading hooks are no-ops by
 * default so implementers override only what they need, and messages go to CustomToast.
 */
package loading;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jalrebex.web.merchant.base.widget.CustomToast;

import thread.DelayedTaskRunner;

import session.UserSession;

public interface LoadingView {

    default void showLoading() {
    }

    default void showLoading(boolean canBack) {
    }

    default void hideLoading() {
    }

    default void showMsg(@StringRes int msgId) {
        CustomToast.showToast(msgId);
    }

    default void showMsg(@Nullable String msg) {
        CustomToast.showToast(msg);
    }

    /**
     * Error messages route through showMsg, so overriding showMsg also changes how errors are
     * shown.
     */
    default void showErrorMsg(@StringRes int id) {
        showMsg(id);
    }

    default void showErrorMsg(@Nullable String errorMsg) {
        showMsg(errorMsg);
    }

    default void finishRefreshOrLoading() {
    }

    default void showProcessLoading() {
    }

    default void hideProcessLoading() {
    }

    static void postToast(@NonNull String message) {
        // The login check runs when the posted task runs, not when postToast is called, so the
        // toast is dropped if the user is logged out by then.
        DelayedTaskRunner.ThreadHelperHolder.getInstance().post(() -> showToastIfLoggedIn(message));
    }

    private static void showToastIfLoggedIn(String message) {
        if (UserSession.getInstance().isLoggedIn()) {
            CustomToast.showToast(message);
        }
    }
}
