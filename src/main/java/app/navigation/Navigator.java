/*
 * Declares what a page can do to navigate: launch routes with optional params and a Postcard
 * callback, build fragments, show dialogs with or without a result callback, pop back to an
 * earlier route, and finish the current page with a result code, data or a trigger. ViewNavigator
 * implements it by delegating to NavigationUtils.
 */
package app.navigation;

import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.jalrebex.web.merchant.base.base.activity.trigger.AbsViewTrigger;
import com.jalrebex.web.merchant.base.base.dialog.BaseDialogFragment;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

import callback.Callback;
import callback.ResultCallback;

public interface Navigator {
    /**
     * 打开Dialog，必须为支持BaseMVVMDialogFragment
     *
     * @param path        路径
     * @param viewParams  参数
     * @param consumer    dialog回调
     * @param requestCode code
     * @param result      result
     */
    void showDialog(@NonNull String path, @NonNull BaseViewParams viewParams,
                    @Nullable Consumer<BaseDialogFragment> consumer,
                    @IntRange(from = 0) int requestCode, @Nullable ResultCallback result);

    /**
     * 跳转页面
     */
    void navigateTo(@NonNull String path, @NonNull BaseViewParams viewParams);

    void navigateToPath(@NonNull String path);

    /**
     * Pops back to the given route, using the current view code as the result code.
     */
    void navigateForResult(@NonNull String path);

    /**
     * Closes the activities above the route's destination, and the popped activity nearest the
     * target receives fallbackResultCode and data.
     */
    void popBackTo(@NonNull String path, int fallbackResultCode, @Nullable Intent data);

    /**
     * @param path           跳转页面
     * @param viewParams     页面参数
     * @param interceptorNav 拦截器上报
     */
    void navigateWithCallback(@NonNull String path, @Nullable final BaseViewParams viewParams,
                              @Nullable Callback<Postcard> interceptorNav);

    void navigateToDefault(@NonNull String path);

    void finishWithResult(int resultCode, @Nullable Intent data);

    void showDialogForResult(@NonNull String path, @NonNull BaseViewParams viewParams,
                             @NonNull ResultCallback result);

    void showDialogSimple(@NonNull String path, @NonNull BaseViewParams viewParams);

    /**
     * Unlike showDialog, a non-null consumer here replaces show(), so the caller must show the
     * dialog itself.
     */
    @Deprecated
    void showDialogWithConsumer(@NonNull String path, @NonNull BaseViewParams viewParams,
                                @Nullable Consumer<BaseDialogFragment> consumer);

    /**
     * Finishes the current Activity host with the trigger attached to its result Intent.
     */
    void dispatchTrigger(@NonNull AbsViewTrigger<? extends Parcelable> trigger);

    @NonNull
    Fragment getFragment(@NonNull String path);

    /**
     * Finishes the current page, using its own view code as the result code.
     */
    void popCurrent();

    void finishWithCode(int resultCode);

    void showDialogWithCallback(@NonNull String path, @NonNull BaseViewParams viewParams,
                                @NonNull Consumer<BaseDialogFragment> consumer,
                                @NonNull ResultCallback result);
}
