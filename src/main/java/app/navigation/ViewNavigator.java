/*
 * Navigation is bound to one page host. The constructor takes an Activity expected to implement
 * PageHost, plus an optional Fragment and an AlbeDor page used for dialogs and launch info. Route
 * launches and finishWithResult check that the host is active before delegating to
 * NavigationUtils. Dialog calls resolve a FragmentManager, build the dialog from its route, and
 * skip everything when that manager has already saved its state. popUntil handles going back
 * several levels: a supplier lists the activities to close, top first, the deepest of them gets
 * the result, and ActivityStack is then trimmed.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.ixrotix.panda.android.lib.tool.CollectionUtils;
import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.jalrebex.web.merchant.base.base.activity.trigger.AbsViewTrigger;
import com.jalrebex.web.merchant.base.base.dialog.BaseAnalyticsDialogFragment;
import com.jalrebex.web.merchant.base.base.dialog.BaseDialogFragment;
import com.jalrebex.web.merchant.base.base.dialog.BaseMvvmDialogFragment;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams;

import registry.ActivityRegistry;
import callback.Callback;
import callback.ResultCallback;
import albedor.AlbeDor;
import page.PageHost;
import app.config.ActivityStack;

import java.util.List;
import java.util.Stack;

public class ViewNavigator implements Navigator {
    /**
     * When set and added, its child FragmentManager hosts dialogs opened through showDialog.
     */
    private Fragment fragment;
    @NonNull
    private PageHost<? extends BaseViewParams> view;
    /**
     * Page handed to analytics dialogs and to launch info; when none is passed, it comes from the
     * host.
     */
    private AlbeDor page;

    public ViewNavigator(@NonNull Activity activity) {
        this(activity, null);
    }

    public ViewNavigator(@NonNull Activity activity, @NonNull Fragment fragment, @Nullable AlbeDor page) {
        this(activity, page);
        this.fragment = fragment;
    }

    private ViewNavigator(@NonNull Activity activity, @Nullable AlbeDor albeDor) {
        // A non-PageHost activity is only logged, not rejected.
        if (activity instanceof PageHost) {
            view = (PageHost<BaseViewParams>) activity;
        } else {
            ExceptionUtils.log("DefaultNavigator", "构造函数-> 参数activity未实现IBaseView。");
        }

        // A null albeDor falls back to the host's own page.
        if (albeDor == null) {
            page = view != null ? view.getPage() : null;
        } else {
            page = albeDor;
        }
    }

    @NonNull
    private Stack<Activity> collectActivitiesUntil(final List<Activity> allList,
                                                   @NonNull final String targetActivityCls) {
        return collectPopStack(allList, targetActivityCls);
    }

    /**
     * Only analytics dialogs accept a page; other dialog types are left unchanged.
     */
    private void applyPage(BaseMvvmDialogFragment<?, ?> dialogFragment, AlbeDor albeDor) {
        if (dialogFragment instanceof BaseAnalyticsDialogFragment) {
            ((BaseAnalyticsDialogFragment<?, ?>) dialogFragment).setPage(albeDor);
        }
    }

    /**
     * The second argument is only logged. popCurrent runs only when at least two activities exist,
     * so a sole activity stays open.
     */
    private void logAndPopToRoot(@NonNull List<Activity> allList, @NonNull String targetActivityCls) {
        ExceptionUtils.log("Navigator", targetActivityCls);
        if (allList.size() > 1) {
            popCurrent();
        }
    }

    @NonNull
    private Stack<Activity> collectPopStack(@NonNull List<Activity> activities,
                                            @NonNull String targetActivity) {
        // Walks activities from last to first, collecting each until one whose class equals the
        // route's destination. Example: [A, B, C] with target A pushes C then B and stops at A, so
        // peek() returns B. If no class matches, every activity is collected.
        Stack<Activity> popActivities = new Stack<>();
        Postcard postcard = null;
        try {
            postcard = ActivityRegistry.getInstance().getPostcard(targetActivity);
            // completion fills in the destination class; if getPostcard throws, postcard stays
            // null and an empty stack is returned.
            LogisticsCenter.completion(postcard);
        } catch (Exception e) {
            ExceptionUtils.error("Navigation", e);
        }
        if (postcard != null) {
            for (int index = activities.size() - 1; index >= 0; index--) {
                Activity activity = activities.get(index);
                if (activity.getClass() == postcard.getDestination()) {
                    return popActivities;
                } else {
                    popActivities.add(activity);
                }
            }
        }
        return popActivities;
    }

    @Nullable
    private FragmentManager resolveFragmentManager() {
        // A navigator built with a fragment shows dialogs in that fragment's child manager while
        // it is added; otherwise it falls back to the activity's manager.
        if (fragment != null && fragment.isAdded()) {
            return fragment.getChildFragmentManager();
        }
        if (view instanceof FragmentActivity) {
            return ((FragmentActivity) view).getSupportFragmentManager();
        }
        return null;
    }

    @Nullable
    private FragmentManager resolveActivityFragmentManager() {
        // Used only by showDialogWithConsumer, which always prefers the activity-level manager;
        // for a Fragment host, its activity is used only while it is not destroyed.
        if (view instanceof FragmentActivity) {
            return ((FragmentActivity) view).getSupportFragmentManager();
        }
        if (view instanceof Fragment) {
            Fragment hostFragment = (Fragment) view;
            if (hostFragment.getActivity() != null && !hostFragment.getActivity().isDestroyed()) {
                return hostFragment.getActivity().getSupportFragmentManager();
            }
        }
        return null;
    }

    /**
     * Navigator 结束
     *
     * @param resultCode resultCode
     * @param resultData 携带数据
     */
    @Override
    public void finishWithResult(int resultCode, @Nullable Intent resultData) {
        // Inactive hosts are ignored. With a single activity on the stack, a host whose view code
        // is 101 is not finished; more activities or any other code lets it finish.
        if (view.isActive()) {
            List<Activity> allList = ActivityStack.getInstance().getActivities();
            if (CollectionUtils.size(allList) > 1 || view.getViewCode() != 101) {
                NavigationUtils.finishWithResult(view, resultCode, resultData);
            }
        }
    }

    @Override
    public void navigateForResult(@NonNull String targetActivity) {
        // The host's view code becomes the result code for the popped page nearest the target.
        popBackTo(targetActivity, view.getViewCode(), null);
    }

    @Override
    public void popBackTo(@NonNull String targetActivity, int fallbackResultCode, @Nullable Intent result) {
        List<Activity> allList = ActivityStack.getInstance().getActivities();
        // allList is read once and searched by the supplier, while popUntil reads ActivityStack
        // again to compare sizes.
        popUntil(() -> collectActivitiesUntil(allList, targetActivity), fallbackResultCode, result);
    }

    /**
     * Finishes the Activity host with the trigger in its result Intent; for non-Activity hosts,
     * nothing happens.
     */
    public void sendTrigger(@NonNull AbsViewTrigger<? extends Parcelable> trigger,
                            int fallbackResultCode) {
        sendTriggerResult(trigger, fallbackResultCode, null);
    }

    public void sendTriggerResult(@NonNull AbsViewTrigger<? extends Parcelable> trigger,
                                  int fallbackResultCode, @Nullable Intent result) {
        NavigationUtils.finishWithTrigger(trigger, view, fallbackResultCode, result);
    }

    @Override
    public void showDialog(@NonNull String dialog, @NonNull BaseViewParams viewParams,
                           @Nullable Consumer<BaseDialogFragment> consumer, @IntRange(from = 0) int requestCode,
                           @Nullable ResultCallback resultCallback) {
        // When no manager is found or its state is already saved, nothing happens, and the
        // consumer is not called either.
        FragmentManager fragmentManager = resolveFragmentManager();
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            // The cast requires the route to build a BaseMvvmDialogFragment.
            BaseMvvmDialogFragment<?, ?> navigation = (BaseMvvmDialogFragment<?, ?>) buildPostcard(
                    dialog)
                    .withParcelable("key_view_params", viewParams)
                    .navigation();
            applyPage(navigation, page);
            navigation.setViewCode(view.getViewCode());
            if (consumer != null) {
                consumer.accept(navigation);
            }
            // Example: showDialogSimple passes code 1 with no callback, so show() runs;
            // showDialogForResult passes a callback, so showForResult gets code 1 and that
            // callback.
            if (resultCallback != null || requestCode != 1) {
                navigation.showForResult(fragmentManager, requestCode, resultCallback);
            } else {
                navigation.show(fragmentManager);
            }
        }
    }

    @Override
    public void showDialogForResult(@NonNull String uri, @NonNull BaseViewParams viewParams,
                                    @NonNull ResultCallback resultCallback) {
        showDialog(uri, viewParams, null, 1, resultCallback);
    }

    @Override
    public void showDialogSimple(@NonNull String uri, @NonNull BaseViewParams viewParams) {
        showDialog(uri, viewParams, null, 1, null);
    }

    @Override
    public void showDialogWithConsumer(@NonNull String dialog, @NonNull BaseViewParams viewParams,
                                       @Nullable Consumer<BaseDialogFragment> consumer) {
        FragmentManager fragmentManager = resolveActivityFragmentManager();
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            BaseMvvmDialogFragment<?, ?> navigation = (BaseMvvmDialogFragment<?, ?>) buildPostcard(
                    dialog)
                    .withParcelable("key_view_params", viewParams)
                    .navigation();
            applyPage(navigation, page);
            navigation.setViewCode(view.getViewCode());
            // A consumer receives the dialog unshown instead of it being shown here.
            if (consumer == null) {
                navigation.show(fragmentManager);
            } else {
                consumer.accept(navigation);
            }
        }
    }

    @Override
    public void dispatchTrigger(@NonNull AbsViewTrigger<? extends Parcelable> trigger) {
        sendTrigger(trigger, view.getViewCode());
    }

    @Override
    @NonNull
    public Fragment getFragment(@NonNull String fragment) {
        // Null params become DefaultViewParams inside NavigationUtils.createFragment.
        return createFragment(fragment, null);
    }

    @Override
    public void popCurrent() {
        // Leads to finishWithResult with no data, so the result Intent carries only the host
        // params.
        finishWithCode(view.getViewCode());
    }

    @Override
    public void finishWithCode(int resultCode) {
        finishWithResult(resultCode, null);
    }

    @Override
    public void showDialogWithCallback(@NonNull String uri, @NonNull BaseViewParams viewParams,
                                       @NonNull Consumer<BaseDialogFragment> consumer,
                                       @NonNull ResultCallback resultCallback) {
        showDialog(uri, viewParams, consumer, 1, resultCallback);
    }

    /**
     * @param fragment   target Fragment
     * @param viewParams viewParams
     * @return Fragment
     */
    @NonNull
    public Fragment createFragment(@NonNull String fragment, @Nullable BaseViewParams viewParams) {
        return createFragmentWithCallback(fragment, viewParams, null);
    }

    /**
     * @param fragment   target Fragment
     * @param viewParams viewParams
     * @return Fragment
     */
    @NonNull
    public Fragment createFragmentWithCallback(@NonNull String fragment,
                                               @Nullable BaseViewParams viewParams,
                                               @Nullable Callback<Fragment> consumer) {
        return NavigationUtils.createFragment(fragment, viewParams, consumer);
    }

    public Postcard buildPostcard(String path) {
        return NavigationUtils.buildPostcard(path);
    }

    /**
     * @param activityPopper     activityPopper
     * @param fallbackResultCode fallbackResultCode
     * @param result             result
     */
    public void popUntil(@NonNull Supplier<Stack<Activity>> activityPopper,
                         int fallbackResultCode, @Nullable Intent result) {
        // Three outcomes: an empty pop list only logs; an empty ActivityStack, or a pop list at
        // least as long as the stack, logs and may finish the current page; otherwise the result
        // goes to pop.peek() and the stack is trimmed.
        Stack<Activity> pop = activityPopper.get();
        List<Activity> all = ActivityStack.getInstance().getActivities();
        if (CollectionUtils.isEmpty(pop)) {
            ExceptionUtils.log("Navigator",
                    "回退路径不存在，所有Activity Size:" + CollectionUtils.size(all));
            return;
        }
        if (CollectionUtils.isEmpty(all)) {
            logAndPopToRoot(all, "回退路径丢失，popActivities：" + pop
                    + "。如果你是通过指定targetActivityCls回退方式导致该异常，那可以直接使用该函数多级回退，即：自定义popActivitySupplier回退路径。");
        } else if (pop.size() < all.size()) {
            Intent finalIntent = NavigationUtils.buildResultIntent(view, result);
            Activity resultActivity = pop.peek();
            resultActivity.setResult(fallbackResultCode, finalIntent);
            ActivityStack.getInstance().finishUntilSize(pop.size());
        } else {
            // A pop list as long as the stack means the target was not found, so instead of
            // closing everything, only the current page is finished, and only when others remain.
            logAndPopToRoot(all, "回退路径超载！所有Activity Size：" + all.size() + ", Pop Activity Size："
                    + pop.size());
        }
    }

    /**
     * @param path             跳转页面
     * @param viewParams       页面参数
     * @param callbackConsumer 拦截器上报
     */
    @Override
    public void navigateWithCallback(@NonNull String path, @Nullable BaseViewParams viewParams,
                                     @Nullable Callback<Postcard> callbackConsumer) {
        // Inactive hosts are ignored; page is the AlbeDor chosen in the constructor.
        if (view.isActive()) {
            NavigationUtils.navigate(view, page, path, viewParams, callbackConsumer);
        }
    }

    @Override
    public void navigateToPath(@NonNull String path) {
        navigateWithCallback(path, null, null);
    }

    @Override
    public void navigateTo(@NonNull String path, @NonNull BaseViewParams viewParams) {
        navigateWithCallback(path, viewParams, null);
    }

    @Override
    public void navigateToDefault(@NonNull String path) {
        // Shows the route as a dialog with default params rather than launching it as a page.
        showDialogSimple(path, new DefaultViewParams());
    }
}
