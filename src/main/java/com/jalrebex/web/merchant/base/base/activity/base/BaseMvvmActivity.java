/*
 * Generic MVVM base activity that ties a page to its view model, navigation, loading view and
 * interceptors. onCreate reads the launch bundle and either redirects and finishes when required
 * view params are missing, or calls initWithBundle and then the page launcher. initWithBundle
 * takes params from the view model first and from the bundle second, then applies each PageAction
 * the view model posts to this page. Clicks and activity results pass through interceptor gates
 * before the subclass hooks run. The view model, navigator, loading view, launcher and
 * interceptors are each created lazily on first access and then kept.
 */
package com.jalrebex.web.merchant.base.base.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;
import com.jalrebex.web.merchant.base.base.application.BaseApplication;
import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.navigation.Navigator;
import app.navigation.ViewNavigator;

import click.ClickInterceptor;
import click.DefaultClickInterceptor;

import result.InterceptorChain;
import result.ResultInterceptor;

import registry.ActivityRegistry;

import launch.DefaultPageLauncher;
import launch.PageLauncher;

import loading.LoadingView;
import loading.ProgressLoadingView;

import albedor.AlbeDor;

import pageaction.PageAction;

import res.ResIds;

import page.PageHost;

import app.context.AppContext;

import viewparams.ViewParamsHelper;

public abstract class BaseMvvmActivity<TParams extends BaseViewParams, TViewModel extends BaseViewModel<TParams>>
        extends BaseActivity implements View.OnClickListener, PageHost<TParams> {

    private Navigator navigator;
    private String viewKey;
    private TViewModel viewModel;
    protected LoadingView msgBox;

    protected ClickInterceptor clickHandler;

    protected PageLauncher pageLauncher;
    protected ResultInterceptor resultHandler;
    private AlbeDor page;

    /**
     * Set when onCreate bails out early, and onDestroy reads it to skip the pre- and post-destroy
     * hooks for a page that was never initialized.
     */
    private boolean redirected;

    private void dispatchViewAction(PageAction action) {
        action.applyTo(this);
    }

    @NonNull
    protected final TViewModel getViewModel() {
        // The provider is scoped to this activity, so a recreated activity gets the same view
        // model and its stored params back.
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }

    @Override
    public TParams getViewParams() {
        return getViewModel().getViewParams();
    }

    @CallSuper
    public void initWithBundle(@NonNull Bundle bundle) {
        ActivityRegistry.getInstance().register(this);
        TParams params = getViewModel().getViewParams();
        if (params == null) {
            params = bundle.getParcelable("key_view_params");
            if (params != null) {
                getViewModel().setViewParams(params);
            }
        }

        getViewModel().getViewAction().observe(this, this::dispatchViewAction);
    }

    protected boolean isParamsRequired() {
        return false;
    }

    protected abstract Class<TViewModel> getViewModelClass();

    @NonNull
    protected TViewModel createViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        return viewModelProvider.get(getViewModelClass());
    }

    protected void onResultHandled(@NonNull ActivityResultModel activityResultModel) {

    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When beforeResult returns false, neither onResultHandled nor afterResult runs for that
        // result.
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultModel resultModel = new ActivityResultModel(requestCode, resultCode, data);
        if (getResultHandler().beforeResult(this, resultModel)) {
            onResultHandled(resultModel);
            getResultHandler().afterResult(this, resultModel);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A false return from beforeClick suppresses onViewClick and afterClick, but the Sensors
        // Data tracking call below runs either way.
        if (getClickHandler().beforeClick(this, view)) {
            onViewClick(view);
            getClickHandler().afterClick(this, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the window and content view are not set up yet.
        onCreateFirstCall(savedInstanceState);

        // Saved state is restored before super.onCreate, ahead of any bundle or params lookup
        // below.
        ViewParamsHelper.restoreSavedState(savedInstanceState);

        super.onCreate(savedInstanceState);
        // Kotlin subclasses read the msgBox field by name: it is filled here.
        getMsgBox();

        // The callback is enabled from the start, so system back always goes to handleBack, which
        // by default pops the current page through the navigator.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });
        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.applyBottomInsetsListener(this);

        viewKey = AppContext.getClassKey(getClass());
        Bundle viewBundle = ViewParamsHelper.getViewBundle(this, isParamsRequired());
        BaseViewParams params = ViewParamsHelper.getViewParams(viewBundle);
        // The decision takes in whether params are required, the params from the launch bundle and
        // the params the view model already holds.
        boolean shouldRedirect = ViewParamsHelper.shouldRedirect(isParamsRequired(), params, getViewModel().getViewParams());
        if (shouldRedirect) {
            // Required view params are missing: leave this page without initializing it
            redirected = true;
            BaseApplication.getInstance().redirectToReloadingIfOffline(this);
            finish();
        } else {
            initWithBundle(viewBundle);
            // Runs after initWithBundle, so the view model params and the view-action observer are
            // already in place when the launcher acts.
            getPageLauncher().onLaunch(this, viewBundle, savedInstanceState);
        }
    }

    @Override
    public void onCreateFirstCall(@Nullable Bundle savedInstanceState) {

    }

    /**
     * With no network the page binds nothing: the reloading screen starts the app over from the
     * splash.
     */
    @Override
    public void bindData4NoNet(Bundle bundle) {
        BaseApplication.getInstance().redirectToReloadingIfOffline(this);
    }

    protected void onPreDestroy() {

    }

    protected void onPostDestroy() {

    }

    @Override
    protected final void onDestroy() {
        // For a redirected page both hooks are skipped, while super.onDestroy always runs.
        if (!redirected) {
            onPreDestroy();
        }
        super.onDestroy();
        if (!redirected) {
            onPostDestroy();
        }
    }

    protected void handleBack() {
        navigateBack();
    }

    protected final void navigateBack() {
        getNavi().popCurrent();
    }

    @Override
    public Context getActivityCtx() {
        return this;
    }

    @Override
    @NonNull
    public LoadingView getMsgBox() {
        if (msgBox == null) {
            msgBox = new ProgressLoadingView(this);
        }
        return msgBox;
    }

    @Override
    @NonNull
    public Navigator getNavi() {
        if (navigator == null) {
            navigator = new ViewNavigator(this);
        }
        return navigator;
    }

    @Override
    public AlbeDor getPage() {
        return page;
    }

    @Override
    public String getScreenName() {
        return getTagClassName();
    }

    @Override
    @NonNull
    public String getTagClassName() {
        return getClass().getSimpleName();
    }

    @Override
    @Nullable
    public ToolbarExt getToolbarExt() {
        // Returns null when the layout has no view with that id.
        return (ToolbarExt) findView(ResIds.toolbar_ext_main_view);
    }

    public AppCompatActivity getAppCompatActivity() {
        return this;
    }

    @Override
    public boolean isActive() {
        // Becomes false as soon as finish has been called, even before the activity is destroyed.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    @NonNull
    protected PageLauncher getPageLauncher() {
        if (pageLauncher == null) {
            pageLauncher = new DefaultPageLauncher();
        }
        return pageLauncher;
    }

    @NonNull
    protected ClickInterceptor getClickHandler() {
        if (clickHandler == null) {
            clickHandler = new DefaultClickInterceptor();
        }
        return clickHandler;
    }

    @NonNull
    protected ResultInterceptor getResultHandler() {
        if (resultHandler == null) {
            resultHandler = new InterceptorChain();
        }
        return resultHandler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }
}
