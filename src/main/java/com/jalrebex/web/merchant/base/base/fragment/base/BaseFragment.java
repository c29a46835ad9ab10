/*
 * Gives every fragment that extends it the Sensors Data fragment hooks. Each lifecycle or
 * visibility override first runs Fragment's own version and then reports the same event to
 * FragmentTrackHelper, so the tracker sees the state the fragment already holds. A subclass that
 * overrides one of these methods must call super, or the tracker misses that event.
 */
package com.jalrebex.web.merchant.base.base.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Base fragment that forwards lifecycle and visibility changes to the Sensors Data fragment tracker
 * and is the click listener of the views passed to setOnClickListener.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // hidden is true when a transaction hides this fragment and false when it shows it again.
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  /**
   * setUserVisibleHint is deprecated in androidx Fragment; it is still overridden so that pagers
   * which set the hint report the visibility change to the tracker as well.
   */
  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  /**
   * Varargs, so one call can cover several views; clicks on them then reach the subclass's
   * onClick.
   */
  protected void setOnClickListener(@NonNull View... views) {
    ViewVisibilityUtils.setClickListener(this, views);
  }
}
