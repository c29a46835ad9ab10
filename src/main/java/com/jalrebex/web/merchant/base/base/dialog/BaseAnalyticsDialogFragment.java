/*
 * Dialog base that swaps in TrackingClickInterceptor, always asks for view tracking, reports the
 * AlbeDor page name as screen name, and returns the stored viewCode instead of logging an error as
 * BaseMvvmDialogFragment does.
 */
package com.jalrebex.web.merchant.base.base.dialog;

import androidx.annotation.NonNull;

import click.TrackingClickInterceptor;
import click.ClickInterceptor;

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

/**
 * 附带analytics统计功能 {@link BaseDialogFragment}
 */
public abstract class BaseAnalyticsDialogFragment<TParams extends BaseViewParams, TViewModel extends BaseViewModel<TParams>>
    extends BaseMvvmDialogFragment<TParams, TViewModel> {
  @NonNull
  @Override
  protected ClickInterceptor getClickerInterceptor() {
    if (clickerInterceptor == null) {
      clickerInterceptor = new TrackingClickInterceptor();
    }
    return clickerInterceptor;
  }

  @Override
  public String getScreenName() {
    // initData reads this before it assigns page, so unless setPage ran earlier the tracker is
    // built with an empty name.
    return getPage() != null ? getPage().getPageName() : "";
  }

  @Override
  public final int getViewCode() {
    return viewCode;
  }

  @Override
  public boolean isNeedTrackView() {
    return true;
  }
}
