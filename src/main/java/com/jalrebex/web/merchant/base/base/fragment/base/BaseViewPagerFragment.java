/*
 * Fragment base for pages placed in a pager. It uses the simple page delegate and defers data
 * loading to the first onResume after each view creation. At that point it picks bindData or
 * bindData4NoNet depending on whether the network is available. Because needBind is reset in
 * onDestroyView, a fragment whose view was destroyed and rebuilt by the pager loads its data again
 * on its next resume.
 */
package com.jalrebex.web.merchant.base.base.fragment.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import delegate.PageDelegate;
import delegate.SimplePageDelegate;

import com.ixrotix.panda.android.lib.tool.NetworkUtils;
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

import page.PageHost;

/**
 * 需要结合 {@link SimplePageDelegate} 单独使用
 * 用在 ViewPager 使用的 Fragment 中
 */
public abstract class BaseViewPagerFragment<TParams extends BaseViewParams, TViewModel extends BaseViewModel<TParams>>
    extends BaseAnalyticsFragment<TParams, TViewModel> {

  // 单独控制第一次 Fragment 可见时触发绑定
  private boolean needBind = true;
  @NonNull
  @Override
  protected PageDelegate getCreateLifecycle() {
    if (createLifecycle == null) {
      createLifecycle = new SimplePageDelegate();
    }
    return createLifecycle;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    needBind = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Later resumes on the same view skip binding, so switching pages back and forth does not
    // reload data.
    if (needBind) {
      bindFragmentData(this, getArguments());
      needBind = false;
    }
  }

  public void bindFragmentData(@NonNull PageHost<?> host, Bundle args) {
    // The network check uses the host's activity context, which here is the cached activity when
    // there is one.
    if (NetworkUtils.isNetworkAvailable(host.getActivityCtx())) {
      host.bindData(args);
    } else {
      host.bindData4NoNet(args);
    }
  }
}
