/*
 * Base for fragments paired with a ViewModel, routing view creation, clicks and activity results
 * through replaceable helpers. onCreate caches the activity and simple class name, and
 * onCreateView asks the page delegate for the root view. onActivityCreated then reads the params
 * bundle, hands the params to the ViewModel, observes its view actions, builds the loading view
 * and lets the delegate init the page. Clicks and results each pass through an interceptor pair,
 * where the before call decides whether the handler and the after call run. The delegate,
 * interceptors, loading view, navigator and ViewModel are each created on first getter call, and
 * subclasses swap them by overriding the getters.
 */
package com.jalrebex.web.merchant.base.base.fragment.base;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.navigation.ViewNavigator;

import viewparams.ViewParamsHelper;

import click.ClickInterceptor;
import click.DefaultClickInterceptor;

import result.InterceptorChain;
import result.ResultInterceptor;

import delegate.DefaultPageDelegate;
import delegate.PageDelegate;

import registry.ActivityRegistry;

import loading.LoadingView;
import loading.ProgressLoadingView;

import res.ResIds;

import page.PageHost;

import app.context.AppContext;

import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;
import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseMvvmFragment<TParams extends BaseViewParams, TViewModel extends BaseViewModel<TParams>>
    extends BaseFragment implements PageHost<TParams> {

  private Navigator navi;
  /**
   * Cached in onCreate so getActivityCtx still has a context when getActivity returns null.
   */
  private Activity activity;
  private String className;

  protected ClickInterceptor clickerInterceptor;
  protected PageDelegate createLifecycle;
  protected ResultInterceptor resultInterceptor;
  protected LoadingView msgBox;

  // [start] view model work
  protected View rootView;
  /**
   * Created on first getViewModel call; use the getter rather than this field.
   */
  private TViewModel viewModel;

  @NonNull
  protected PageDelegate getCreateLifecycle() {
    if (createLifecycle == null) {
      createLifecycle = new DefaultPageDelegate();
    }
    return createLifecycle;
  }

  @NonNull
  protected ClickInterceptor getClickerInterceptor() {
    if (clickerInterceptor == null) {
      clickerInterceptor = new DefaultClickInterceptor();
    }
    return clickerInterceptor;
  }

  protected abstract Class<TViewModel> getViewModelClass();

  @NonNull
  protected ResultInterceptor getResultInterceptor() {
    if (resultInterceptor == null) {
      resultInterceptor = new InterceptorChain();
    }
    return resultInterceptor;
  }

  /**
   * Must run after onCreateView, because the observer below is bound to getViewLifecycleOwner;
   * onActivityCreated calls it at that point. The params are read from the "key_view_params"
   * parcelable and cast without a check to TParams.
   */
  @CallSuper
  public void initData(@NonNull Bundle paramsBundle) {
    ActivityRegistry registry = ActivityRegistry.getInstance();
    registry.register(this);
    BaseViewParams params = paramsBundle.getParcelable("key_view_params");
    ViewParamsHelper.attachParams(this, params);
    TParams vp = (TParams) params;
    getViewModel().setViewParams(vp);
    // Each emitted action applies itself to this fragment. The observer is tied to the view
    // lifecycle, so it stops at onDestroyView and a new one is added when the view is recreated.
    getViewModel().getViewAction().observe(getViewLifecycleOwner(), viewAction -> viewAction.applyTo(this));
  }

  @Nullable
  public final <T extends View> T findView(@IdRes int id) {
    View view = rootView;
    if (view == null) {
      return null;
    }
    return view.findViewById(id);
  }

  @Override
  public Context getActivityCtx() {
    // Prefers the activity cached in onCreate and falls back to getActivity if onCreate has not
    // yet run.
    return activity == null ? getActivity() : activity;
  }

  @Nullable
  @Override
  public ToolbarExt getToolbarExt() {
    return findView(ResIds.toolbar_ext_main_view);
  }

  @NonNull
  protected TViewModel getViewModel() {
    // ViewModelProvider is scoped to this fragment, so repeated creation returns the stored
    // instance kept by the fragment's ViewModelStore.
    if (viewModel == null) {
      viewModel = createViewModel();
    }
    return viewModel;
  }

  @NonNull
  @Override
  public LoadingView getMsgBox() {
    if (msgBox == null) {
      msgBox = new ProgressLoadingView(getActivity());
    }
    return msgBox;
  }

  @NonNull
  @Override
  public TParams getViewParams() {
    return getViewModel().getViewParams();
  }

  // [end] view model work

  @Override
  public boolean isActive() {
    // True from CREATED upward, so a stopped but not destroyed fragment still counts as active.
    return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
  }

  @Override
  public FragmentManager obtainFragmentManager() {
    // Child fragments of this page go to the child manager, not the activity's.
    return getChildFragmentManager();
  }

  // [start] lifecycle

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // Order matters: params are bound before the loading view is built and before the delegate's
    // initPage, so initPage already sees the ViewModel's params.
    super.onActivityCreated(savedInstanceState);
    Bundle paramsBundle = ViewParamsHelper.getParamsBundle(this);
    initData(paramsBundle);
    // Kotlin subclasses read the msgBox field by name: it is filled here, once the view exists.
    getMsgBox();
    getCreateLifecycle().initPage(this, savedInstanceState, paramsBundle);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    dispatchActivityResult(new ActivityResultModel(requestCode, resultCode, data));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    doOnAttachThings();
  }

  @TargetApi(23)
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    doOnAttachThings();
  }

  @SensorsDataInstrumented
  @Override
  public final void onClick(View v) {
    if (getClickerInterceptor().beforeClick(this, v)) {
      onViewClick(v);
      getClickerInterceptor().afterClick(this, v);
    }
    // common sensors data
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, ahead of the parent class's own create work.
    onCreateFirstCall(savedInstanceState);
    super.onCreate(savedInstanceState);
    activity = getActivity();
    className = AppContext.simpleNameOf(getClass());
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // View creation is left to the page delegate; the returned view is kept so findView and
    // setOnClickListener can search it.
    rootView = getCreateLifecycle().createView(this, inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getCreateLifecycle().onDestroyView();
  }

  // other interfaces
  protected void onResultReceived(@NonNull ActivityResultModel result) {
  }

  @NonNull
  @Override
  public Navigator getNavi() {
    // Built once with the page getPage returns at that first call; a page set later does not reach
    // this navigator.
    if (navi == null) {
      navi = new ViewNavigator(getActivity(), this, getPage());
    }
    return navi;
  }

  protected void setOnClickListener(@IdRes int... ids) {
    // Does nothing before the view exists. A null id array and ids not found in the tree are
    // skipped without error.
    if (rootView == null) {
      return;
    }

    if (ids != null) {
      for (int id : ids) {
        View view = rootView.findViewById(id);
        if (view != null) {
          setOnClickListener(view);
        }
      }
    }
  }

  @NonNull
  @Override
  public String getTagClassName() {
    return getClass().getSimpleName();
  }

  /**
   * Public, so results from other sources can be fed through the same before, handle, after
   * sequence as onActivityResult.
   */
  public final void dispatchActivityResult(@NonNull ActivityResultModel result) {
    if (getResultInterceptor().beforeResult(this, result)) {
      onResultReceived(result);
      getResultInterceptor().afterResult(this, result);
    }
  }

  private void doOnAttachThings() {

  }

  @NonNull
  protected TViewModel createViewModel() {
    // Uses getViewModelClass, so each concrete subclass must name its ViewModel type.
    return new ViewModelProvider(this).get(getViewModelClass());
  }
}
