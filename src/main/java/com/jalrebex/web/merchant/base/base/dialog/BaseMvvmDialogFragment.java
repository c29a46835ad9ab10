/*
 * Dialog base that joins a ViewModel, navigation, a loading box, analytics and a result callback
 * under the PageHost contract. In onCreateView the PageDelegate builds the view. In
 * onActivityCreated, initData gets the params bundle from ViewParamsHelper, gives the params to
 * the ViewModel, applies its view actions to this host and builds the AlbeDor page through
 * PageTracker, and then the delegate's initPage runs. The ViewModel, Navigator, LoadingView,
 * Analytics, click interceptor and delegate are each created on the first get and then reused.
 */
package com.jalrebex.web.merchant.base.base.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import click.ClickInterceptor;
import click.DefaultClickInterceptor;

import com.ixrotix.panda.android.lib.tool.AppUtils;
import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import delegate.DefaultPageDelegate;
import delegate.PageDelegate;

import albedor.AlbeDor;
import albedor.PageTracker;

import analytics.Analytics;
import analytics.AnalyticsProxy;

import loading.LoadingView;
import loading.ProgressLoadingView;

import app.navigation.Navigator;
import app.navigation.ViewNavigator;

import registry.ActivityRegistry;

import viewparams.ViewParamsHelper;

import page.PageHost;

import app.context.AppContext;

import callback.ResultCallback;

/**
 * 不依赖于Activity，可直接嵌入fragment的dialog
 */
public abstract class BaseMvvmDialogFragment<TParams extends BaseViewParams, TViewModel extends BaseViewModel<TParams>>
    extends BaseDialogFragment
    implements PageHost<TParams> {
  public static final int DEFAULT_REQUEST_CODE = 1;
  protected View fragmentView;
  private TViewModel viewModel;
  private Navigator navigator;
  protected AlbeDor page;
  protected LoadingView msgIndicator;

  /**
   * 页面创建生命周期
   */
  protected PageDelegate createLifecycle;
  protected ClickInterceptor clickerInterceptor;
  /**
   * 用于弹窗的result回调
   */
  protected int requestCode;
  /**
   * Set by showForResult; it stays null when the dialog is opened with plain show, and then
   * callback() only logs an error.
   */
  private ResultCallback callback;

  /**
   * Assigned in initData; null until then.
   */
  private String viewUniqueId;
  /**
   * 页面viewCode
   */
  protected int viewCode;

  /**
   * 实现analytics的API
   */
  protected Analytics pageAnalytics;
  private void doOnAttachThings(){
  }

  private String getLaunchPageKey() {
    if (getArguments() != null) {
      // Missing arguments and a missing key both give an empty string.
      return getArguments().getString("key_launch_page", "");
    }
    return "";
  }

  /**
   * 界面的回调
   */
  public void callback(@IntRange(from = 1) int resCode, @Nullable Intent result) {
    // requestCode is whatever showForResult stored, 0 for the two-argument overload.
    if (callback != null) {
      callback.onResult(requestCode, resCode, result);
    } else {
      ExceptionUtils.logError(this.getClass().getSimpleName(),
          "mCallback is null！可以尝试使用show(XX)调起对话框，可解决该问题。");
    }
  }

  /**
   * 创建ViewModel
   */
  @NonNull
  protected TViewModel createViewModel() {
    // Scoped to this fragment through ViewModelProvider, so the instance survives configuration
    // changes as long as the fragment's store is kept.
    return new ViewModelProvider(this).get(getViewModelClass());
  }

  @Override
  public final void dismiss() {
    // A normal dismiss is used only while the app is in the foreground and the state is not saved;
    // otherwise dismissAllowingStateLoss avoids the IllegalStateException that a commit after
    // onSaveInstanceState throws. A null fragment manager counts as not saved.
    if (AppUtils.isAppOnForeground(getActivity())
            && (getFragmentManager() == null || !getFragmentManager().isStateSaved())) {
      super.dismiss();
    } else {
      super.dismissAllowingStateLoss();
    }
  }

  public void dismissForResult(@IntRange(from = 1) int resCode, @Nullable Intent result) {
    // The callback fires before the dismiss is requested.
    callback(resCode, result);
    dismiss();
  }

  @SuppressWarnings("unchecked")
  public final <V extends View> V findView(@IdRes int id) {
    // Returns null before onCreateView or when the id is not found; the unchecked cast means a
    // wrong V fails only where the result is used.
    return (V) (fragmentView == null ? null : fragmentView.findViewById(id));
  }

  @Override
  public Context getActivityCtx() {
    return getActivity();
  }

  @Override
  public Analytics getAnaly() {
    if (pageAnalytics == null) {
      // The supplier reads the page field each time it is called, so it also sees a page assigned
      // after the proxy was made.
      pageAnalytics = new AnalyticsProxy(() -> page);
    }
    return pageAnalytics;
  }

  /**
   * 默认的点击拦截器
   */
  @NonNull
  protected ClickInterceptor getClickerInterceptor() {
    if (clickerInterceptor == null) {
      clickerInterceptor = new DefaultClickInterceptor();
    }
    return clickerInterceptor;
  }

  @NonNull
  protected PageDelegate getCreateLifecycle() {
    if (createLifecycle == null) {
      createLifecycle = new DefaultPageDelegate();
    }
    return createLifecycle;
  }

  /**
   * 获得页面的msg box
   */
  @NonNull
  @Override
  public LoadingView getMsgBox() {
    if (msgIndicator == null) {
      msgIndicator = new ProgressLoadingView(getActivity());
    }
    return msgIndicator;
  }

  @NonNull
  @Override
  public Navigator getNavi() {
    if (navigator == null) {
      // The navigator gets the page reference as it is at this first call; a later assignment to
      // page does not reach an existing navigator.
      navigator = new ViewNavigator(getActivity(), this, page);
    }
    return navigator;
  }

  @Override
  public final AlbeDor getPage() {
    return page;
  }

  protected abstract Class<TViewModel> getViewModelClass();

  @NonNull
  @Override
  public String getTagClassName() {
    return this.getClass().getSimpleName();
  }

  @Override
  public int getViewCode() {
    // Logs an error and returns 0; BaseAnalyticsDialogFragment returns the stored viewCode
    // instead.
    ExceptionUtils.logError(getClass().getSimpleName(),
        "调用getViewCode()错误！应该继承 BaseAnalyticsDialogFragment。");
    return 0;
  }

  @NonNull
  protected TViewModel getViewModel() {
    if (viewModel == null) {
      viewModel = createViewModel();
    }
    return viewModel;
  }

  /**
   * 页面唯一标识
   *
   * @return 页面唯一标识
   */
  @NonNull
  public String getViewUniqueId() {
    return viewUniqueId;
  }

  /**
   * @param bundle 页面参数
   */
  @CallSuper
  public void initData(@NonNull final Bundle bundle) {
    // 注册事件相关
    ActivityRegistry.getInstance()
        .register(this);
    // 生成页面唯一ID
    this.viewUniqueId = AppContext.createUniqueId(getClass());

    // 1. 获得参数并初始化ViewModel
    final BaseViewParams viewParams = bundle.getParcelable("key_view_params");
    // Registration and the unique id come before this step. The params are then cast to TParams
    // unchecked, so a params object of another type fails only when the ViewModel uses it. The
    // page track is built last; a page set through setPage is kept instead of a new one.
    ViewParamsHelper.bindViewParams(this, viewParams);

    //noinspection unchecked
    getViewModel().setViewParams((TParams) viewParams);

    // 2. 设置界面事件处理
    getViewModel().getViewAction()
        .observe(
            getViewLifecycleOwner(),
            viewAction -> viewAction.applyTo(this)
        );

    // 3. 创建页面埋点信息
    page = PageTracker.createBuilder(this, getScreenName())
        .withLaunchPageKey(getLaunchPageKey())
        .withTrackable(isNeedTrackView())
        .withAlbeDor(page)
        .build();
  }

  @Override
  public boolean isActive() {
    // CREATED or later counts as active, so a fragment that is created but not yet started is
    // active; isViewVisible requires STARTED.
    return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
  }

  public boolean isViewVisible() {
    return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
  }

  @Override
  public FragmentManager obtainFragmentManager() {
    // Child pages go into the child fragment manager, so they follow this dialog's lifecycle.
    return getChildFragmentManager();
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // 初始化事件
    final Bundle extra = ViewParamsHelper.getParamsBundle(this);
    initData(extra);

    getCreateLifecycle().initPage(this, savedInstanceState, extra);
  }

  @TargetApi(23)
  @Override
  public void onAttach(@NonNull final Context context) {
    super.onAttach(context);
    doOnAttachThings();
  }

  @Override
  public void onAttach(@NonNull final Activity activity) {
    super.onAttach(activity);
    doOnAttachThings();
  }

  @Override
  @SensorsDataInstrumented
  public final void onClick(final View v) {
    // onViewClick and afterClick run only when beforeClick returns true, but the click is reported
    // to the autotrack helper in every case.
    if (getClickerInterceptor().beforeClick(this, v)) {
      onViewClick(v);
      getClickerInterceptor().afterClick(this, v);
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // 在 super.onCreate() 之前调用
    onCreateFirstCall(savedInstanceState);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    // The PageDelegate builds the view; the result is kept in fragmentView for findView.
    fragmentView = getCreateLifecycle().createView(this, inflater, container, savedInstanceState);

    return fragmentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getCreateLifecycle().onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //设置dialog的样式
    setDialogStyle();
  }

  /**
   * 设置dialog的样式
   */
  protected void setDialogStyle() {

  }

  /**
   * 便捷设置点击事件监听器
   */
  protected void setOnClickListener(@IdRes final int... viewIds) {
    if (viewIds != null) {
      for (final int id : viewIds) {
        // Each id is looked up in fragmentView, so call this after onCreateView, or findView
        // passes null to the varargs overload.
        setOnClickListener(findView(id));
      }
    }
  }

  public void setPage(AlbeDor page) {
    this.page = page;
  }

  public void setViewCode(int viewCode) {
    this.viewCode = viewCode;
  }

  @Override
  public void show(@NonNull final FragmentManager fragmentManager) {
    final String className = getTagClassName();
    show(fragmentManager, className);
  }

  @Override
  public void showForResult(@NonNull final FragmentManager fm, @Nullable final ResultCallback callback) {
    // Uses request code 0, the lowest value the other overload accepts.
    showForResult(fm, 0, callback);
  }

  @Override
  @NonNull
  public TParams getViewParams() {
    // Reads the params that initData gave to the ViewModel.
    return getViewModel().getViewParams();
  }

  @Override
  public void showForResult(@NonNull final FragmentManager fm, @IntRange(from = 0) int requestCode,
      @Nullable final ResultCallback callback) {
    // show only commits a transaction, so storing the callback and request code right after it
    // still comes before the dialog's lifecycle callbacks.
    show(fm);
    this.callback = callback;
    this.requestCode = requestCode;
  }
}
